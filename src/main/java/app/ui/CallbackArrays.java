/*
 * Static helpers that treat callback arrays as copy-on-write lists, where null stands for an empty
 * list. Adding or removing builds a new array and leaves the old one as it was. The two loops call
 * every element in array order.
 */
package app.ui;

import java.lang.reflect.Array;

public abstract class CallbackArrays {

   @SuppressWarnings("unchecked")
   public static <T> T[] appendElement(T[] callbacks, Object callback, Class type) {
      if(callback == null) {
         throw new NullPointerException("callback");
      } else {
         int count;
         if(callbacks == null) {
            count = 0;
         } else {
            count = callbacks.length;
         }

         Object[] result = (Object[])Array.newInstance(type, count + 1);
         if(count > 0) {
            System.arraycopy(callbacks, 0, result, 0, count);
         }

         result[count] = callback;
         return (T[])result;
      }
   }

   @SuppressWarnings("unchecked")
   public static <T> T[] removeElement(Object callback, T[] callbacks) {
      if(callback == null) {
         throw new NullPointerException("callback");
      } else {
         int index = -1;
         if(callbacks != null) {
            for(int i = 0, length = callbacks.length; i < length; ++i) {
               if(callbacks[i] == callback) {
                  index = i;
                  break;
               }
            }
         }

         if(index >= 0) {
            int length = callbacks.length;
            assert index >= 0 && index < length;

            if(length == 1) {
               callbacks = null;
            } else {
               int newLength = length - 1;
               T[] result = (T[])Array.newInstance(callbacks.getClass().getComponentType(), newLength);
               System.arraycopy(callbacks, 0, result, 0, index);
               System.arraycopy(callbacks, index + 1, result, index, newLength - index);
               callbacks = result;
            }
         }

         return callbacks;
      }
   }

   /**
    * A null array does nothing. An exception from one runnable stops the ones after it.
    */
   public static void runAll(Runnable[] runnables) {
      if(runnables != null) {
         int count = runnables.length;

         for(int i = 0; i < count; ++i) {
            runnables[i].run();
         }
      }

   }

   public static void dispatch(EnumListener[] listeners, Enum value) {
      if(listeners != null) {
         int count = listeners.length;

         for(int i = 0; i < count; ++i) {
            listeners[i].onEvent(value);
         }
      }

   }
}
