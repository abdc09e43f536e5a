/*
 * Static helpers for decimal rounding and plural selection on ICU number types. Two MathContext
 * tables indexed by RoundingMode ordinal are filled once in the static initializer, and
 * toRoundingSpec draws from one of them when the properties carry no context. checkRounding maps a
 * mode, sign, section and parity to a yes or no rounding answer. classifyMove picks a
 * StandardPlural through a formatter's plural rules.
 */
package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public abstract class DecimalMath {
   /**
    * Fallback when the properties give neither a MathContext nor a RoundingMode; both default
    * contexts are taken at its ordinal.
    */
   public static final RoundingMode DEFAULT_ROUNDING = RoundingMode.HALF_EVEN;
   /**
    * Each entry has precision 0 and the rounding mode of its own index.
    */
   public static final MathContext[] contextsByRounding;
   /**
    * Every entry has precision 34; toRoundingSpec reads from this table.
    */
   public static final MathContext[] contexts;
   public static final MathContext DEFAULT_CONTEXT;
   public static final MathContext PRECISE_CONTEXT;

   // 根据变量值和规则类型，判断是否需要取进
   public static boolean checkRounding(boolean even, boolean negative, int section, int mode, Object value) {
      // Modes 0 and 1 give a fixed answer and 2 and 3 depend on sign; modes 4 to 6 depend on
      // section: 1 gives true, 3 gives false, and at 2 mode 4 gives false, mode 5 true and mode 6
      // the even flag.
      switch(mode) {
         case 0:
            return false;
         case 1:
            return true;
         case 2:
            return negative;
         case 3:
            return !negative;
         case 4:
            switch(section) {
               case 0:
               default:
                  break;
               case 1:
                  return true;
               case 2:
               case 3:
                  return false;
            }
         case 5:
            switch(section) {
               case 1:
                  return true;
               case 2:
                  return true;
               case 3:
                  return false;
            }
         case 6:
            switch(section) {
               case 1:
                  return true;
               case 2:
                  return even;
               case 3:
                  return false;
            }
         default:
            // Any mode past 6 throws; value is read only to build this message.
            throw new ArithmeticException("Rounding is required on " + value.toString());
      }
   }

   // 将 RoundingProperties 封装的舍入规则转换为 Measure2 对象。
   public static Measure2 toRoundingSpec(RoundingProperties properties) {
      MathContext mathContext;
      if((mathContext = properties.mathContext) == null) {
         RoundingMode roundingMode;
         // An explicit MathContext wins; otherwise the mode, defaulting to HALF_EVEN, picks the
         // entry of contexts at its ordinal.
         if((roundingMode = properties.roundingMode) == null) {
            roundingMode = DEFAULT_ROUNDING;
         }

         mathContext = contexts[roundingMode.ordinal()];
      }

      int kind;
      Measure2 measure;
      // A nonzero kind beats decimal; in either branch the Measure2 is rebuilt only when its
      // context differs from the chosen one.
      if((kind = properties.kind) != 0) {
         if(!(measure = Measure2.ofKind(kind)).mathContext.equals(mathContext)) {
            measure = new Measure2(measure.kind, measure.value, mathContext);
         }

         return measure;
      } else {
         BigDecimal decimal;
         if((decimal = properties.decimal) != null) {
            if(!(measure = Measure2.of(decimal)).mathContext.equals(mathContext)) {
               measure = new Measure2(measure.kind, measure.value, mathContext);
            }

            return measure;
         } else {
            // Neither kind nor decimal set gives null.
            return null;
         }
      }
   }
   // 根据 NumberValue 和 RangeFormatter 确定类别
   public static com.ibm.icu.impl.StandardPlural classifyMove(NumberValue number, RangeFormatter formatter, DecimalQuantity request) {
      com.ibm.icu.impl.StandardPlural category;
      if(number == null) {
         Stream3 stream = (Stream3)request;
         return formatter == null?com.ibm.icu.impl.StandardPlural.OTHER:((category = com.ibm.icu.impl.StandardPlural.fromString(formatter.rules.select(stream))) == null?com.ibm.icu.impl.StandardPlural.OTHER:category);
      } else {
         // The number is applied to a copy built from the request, not to the request passed in.
         CopyableRequest original = (CopyableRequest)request;
         CopyableRequest copy = new CopyableRequest(original);
         number.applyTo(copy);
         // A null formatter or a keyword fromString does not recognise both yield OTHER.
         return formatter == null?com.ibm.icu.impl.StandardPlural.OTHER:((category = com.ibm.icu.impl.StandardPlural.fromString(formatter.rules.select(copy))) == null?com.ibm.icu.impl.StandardPlural.OTHER:category);
      }
   }
   static {
      // 初始化舍入模式数组和常量
      contextsByRounding = new MathContext[RoundingMode.values().length];
      contexts = new MathContext[RoundingMode.values().length];

      for(int i = 0; i < contexts.length; ++i) {
         contextsByRounding[i] = new MathContext(0, RoundingMode.valueOf(i));
         contexts[i] = new MathContext(34);
      }

      // Must follow the loop, which fills both tables for every RoundingMode ordinal.
      DEFAULT_CONTEXT = contextsByRounding[DEFAULT_ROUNDING.ordinal()];
      PRECISE_CONTEXT = contexts[DEFAULT_ROUNDING.ordinal()];
   }
}
