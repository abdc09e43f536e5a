/*
 * Mutable float quaternion (x, y, z, w) for 3D rotations, working with libGDX Vector3 and Matrix4.
 * Every setter and operation writes into this instance, and most return it for chaining. Rotations
 * are built from an axis and angle (degrees or radians), a rotation matrix or three axes, then
 * combined with normalize, multiply, preMultiply, conjugate and slerp. Equality and hashing
 * compare exact float bits.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

import java.io.Serializable;

public final class Quaternion implements Serializable {
   private static final long serialVersionUID = -7661875440774897168L;
   /**
    * Both shared constants hold all four components at zero.
    */
   public static final Quaternion IDENTITY_ZERO = new Quaternion(0.0F, 0.0F, 0.0F, 0.0F);
   public static final Quaternion ZERO = new Quaternion(0.0F, 0.0F, 0.0F, 0.0F);
   public float x;
   public float y;
   public float z;
   public float w;

   public Quaternion(float x, float y, float z, float w) {
      this.setValues(x, y, z, w);
   }

   /**
    * Starts as the identity rotation (0, 0, 0, 1).
    */
   public Quaternion() {
      this.setIdentity();
   }

   /**
    * Copies the four components; later changes to the argument do not affect this instance.
    */
   public Quaternion(Quaternion quaternion) {
      this.set(quaternion);
   }

   /**
    * The angle is in degrees, converted to radians by setFromAxisAngle.
    */
   public Quaternion(Vector3 axis, float angle) {
      this.setFromAxisAngle(axis, angle);
   }

   public final Quaternion set(Quaternion quaternion) {
      this.setValues(quaternion.x, quaternion.y, quaternion.z, quaternion.w);
      return this;
   }

   @Override
   public final String toString() {
      return "[" + this.x + "|" + this.y + "|" + this.z + "|" + this.w + "]";
   }

   /**
    * Works on the squared length: a zero quaternion is left as is to avoid dividing by zero, and
    * near-unit values are skipped per MathUtils.approxEqual. Example: (0, 0, 0, 2) has squared
    * length 4, root 2, giving (0, 0, 0, 1).
    */
   public final Quaternion normalize() {
      float len = this.x * this.x + this.y * this.y + this.z * this.z + this.w * this.w;
      if (len != 0.0F && !MathUtils.approxEqual(len, 1.0F)) {
         len = (float)Math.sqrt((double)len);
         this.w /= len;
         this.x /= len;
         this.y /= len;
         this.z /= len;
      }

      return this;
   }

   /**
    * Computes this * q (this on the left) in place; results go to locals first because every
    * formula still needs the old x, y, z and w.
    */
   public final Quaternion multiply(float qx, float qy, float qz, float qw) {
      float newX = this.w * qx + this.x * qw + this.y * qz - this.z * qy;
      float newY = this.w * qy + this.y * qw + this.z * qx - this.x * qz;
      float newZ = this.w * qz + this.z * qw + this.x * qy - this.y * qx;
      float newW = this.w * qw - this.x * qx - this.y * qy - this.z * qz;
      this.x = newX;
      this.y = newY;
      this.z = newZ;
      this.w = newW;
      return this;
   }

   /**
    * Computes other * this, the reverse order of multiply, storing into this and leaving other
    * unchanged.
    */
   public final Quaternion preMultiply(Quaternion other) {
      float newX = other.w * this.x + other.x * this.w + other.y * this.z - other.z * this.y;
      float newY = other.w * this.y + other.y * this.w + other.z * this.x - other.x * this.z;
      float newZ = other.w * this.z + other.z * this.w + other.x * this.y - other.y * this.x;
      float newW = other.w * this.w - other.x * this.x - other.y * this.y - other.z * this.z;
      this.x = newX;
      this.y = newY;
      this.z = newZ;
      this.w = newW;
      return this;
   }

   public final Quaternion setIdentity() {
      this.setValues(0.0F, 0.0F, 0.0F, 1.0F);
      return this;
   }

   /**
    * The axis is scaled to unit length by 1/len; a zero axis yields the identity rather than
    * dividing by zero.
    */
   public final Quaternion setFromAxisAngleRad(float x, float y, float z, float radians) {
      float len = (float)Math.sqrt((double)(x * x + y * y + z * z));
      if (len == 0.0F) {
         return this.setIdentity();
      } else {
         float l_len = 1.0F / len;
         // wrap the angle into [0, 2*PI) and halve it
         double halfAngle = (radians < 0.0F ? 6.2831855F - -radians % 6.2831855F : radians % 6.2831855F) / 2.0F;
         // Example: axis (0, 0, 2) and PI radians: len 2, half angle PI/2, so w = cos ≈ 0 and z =
         // 0.5 * 2 * 1 = 1, giving (0, 0, 1, 0).
         float w = (float)Math.cos(halfAngle);
         float l_mul = (float)Math.sin(halfAngle);
         float newX = l_len * x * l_mul;
         float newY = l_len * y * l_mul;
         float newZ = l_len * z * l_mul;
         this.x = newX;
         this.y = newY;
         this.z = newZ;
         this.w = w;
         // The final normalize only rescales when float error leaves the squared length away from
         // 1.
         return this.normalize();
      }
   }

   public final Quaternion setFromMatrix(boolean normalizeAxes, Matrix4 matrix) {
      // Matrix4.val is column-major, so val[0], val[4], val[8] is the first row of the upper-left
      // 3x3; likewise for the other two rows.
      return this.setFromAxes(normalizeAxes, matrix.val[0], matrix.val[4], matrix.val[8], matrix.val[1], matrix.val[5], matrix.val[9], matrix.val[2], matrix.val[6], matrix.val[10]);
   }

   /**
    * Converts a 3x3 rotation given as rows into a quaternion. When the trace is non-negative, w is
    * taken from it; otherwise the branch for the largest diagonal term is used, so the square
    * root's argument stays well above zero and the 0.5 / t divisor is not tiny.
    */
   public final Quaternion setFromAxes(boolean normalizeAxes, float xx, float xy, float xz, float yx, float yy, float yz, float zx, float zy, float zz) {
      if (normalizeAxes) {
         // With normalizeAxes each row is divided by its own length, which strips any scale from
         // the matrix.
         float lx = 1.0F / (float)Math.sqrt((double)(xx * xx + xy * xy + xz * xz));
         float ly = 1.0F / (float)Math.sqrt((double)(yx * yx + yy * yy + yz * yz));
         float lz = 1.0F / (float)Math.sqrt((double)(zx * zx + zy * zy + zz * zz));
         xx *= lx;
         xy *= lx;
         xz *= lx;
         yx *= ly;
         yy *= ly;
         yz *= ly;
         zx *= lz;
         zy *= lz;
         zz *= lz;
      }

      float t = xx + yy + zz;
      if (t >= 0.0F) {
         // Example: the identity matrix gives t = 3, s = 2, w = 1, then s = 0.25 and x = y = z =
         // 0.
         float s = (float)Math.sqrt((double)(t + 1.0F));
         this.w = 0.5F * s;
         s = 0.5F / s;
         this.x = (zy - yz) * s;
         this.y = (xz - zx) * s;
         this.z = (yx - xy) * s;
         return this;
      } else if (xx > yy && xx > zz) {
         // Example: 180 degrees about X has diagonal (1, -1, -1), trace -1, so this branch gives t
         // = 2, x = 1 and y = z = w = 0.
         t = (float)Math.sqrt(xx + 1.0 - yy - zz);
         this.x = 0.5F * t;
         t = 0.5F / t;
         this.y = (yx + xy) * t;
         this.z = (xz + zx) * t;
         this.w = (zy - yz) * t;
         return this;
      } else if (yy > zz) {
         t = (float)Math.sqrt(yy + 1.0 - xx - zz);
         this.y = 0.5F * t;
         t = 0.5F / t;
         this.x = (yx + xy) * t;
         this.z = (zy + yz) * t;
         this.w = (xz - zx) * t;
         return this;
      } else {
         t = (float)Math.sqrt(zz + 1.0 - xx - yy);
         this.z = 0.5F * t;
         t = 0.5F / t;
         this.x = (xz + zx) * t;
         this.y = (zy + yz) * t;
         this.w = (yx - xy) * t;
         return this;
      }
   }

   @Override
   public final int hashCode() {
      int result = 1;
      // Raw bits keep hashing consistent with equals, so 0.0 and -0.0 hash differently.
      result = 31 * result + Float.floatToRawIntBits(this.w);
      result = 31 * result + Float.floatToRawIntBits(this.x);
      result = 31 * result + Float.floatToRawIntBits(this.y);
      return 31 * result + Float.floatToRawIntBits(this.z);
   }

   @Override
   public final boolean equals(Object obj) {
      // Components are compared as raw bits, so 0.0 and -0.0 differ, and q and -q are unequal even
      // though they describe the same rotation.
      if (this == obj) {
         return true;
      } else if (obj == null) {
         return false;
      } else if (!(obj instanceof Quaternion)) {
         return false;
      } else {
         Quaternion other = (Quaternion)obj;
         if (Float.floatToRawIntBits(this.w) != Float.floatToRawIntBits(other.w)) {
            return false;
         } else if (Float.floatToRawIntBits(this.x) != Float.floatToRawIntBits(other.x)) {
            return false;
         } else if (Float.floatToRawIntBits(this.y) != Float.floatToRawIntBits(other.y)) {
            return false;
         } else {
            return Float.floatToRawIntBits(this.z) == Float.floatToRawIntBits(other.z);
         }
      }
   }

   public final float angleAround(Vector3 axis) {
      // Projects the vector part onto axis, which is treated as unit length, to get the twist
      // about that axis. Its angle is returned in degrees, and w is flipped when d is negative so
      // the angle is measured along axis. Example: 90 degrees about Z is (0, 0, 0.7071, 0.7071);
      // with axis (0, 0, 1), l2 = 1 and 2 * acos(0.7071) * 57.2958 = 90. A near-zero twist returns
      // 0.
      float d = this.x * axis.x + this.y * axis.y + this.z * axis.z;
      float px = axis.x * d;
      float py = axis.y * d;
      float pz = axis.z * d;
      float l2 = this.w * this.w + (pz * pz + (py * py + px * px));
      return (MathUtils.isZero(l2) ? 0.0F : (float)(2.0 * Math.acos(MathUtils.clamp((float)((d < 0.0F ? -this.w : this.w) / Math.sqrt((double)l2)), -1.0F, 1.0F)))) * 57.295776F;
   }

   public final void setValues(float x, float y, float z, float w) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
   }

   public final void setFromAxisAngle(Vector3 axis, float angle) {
      // 0.017453292 is PI / 180, converting degrees to radians.
      this.setFromAxisAngleRad(axis.x, axis.y, axis.z, angle * 0.017453292F);
   }

   /**
    * Negates only the vector part; for a unit quaternion this gives the inverse rotation.
    */
   public final void conjugate() {
      this.x = -this.x;
      this.y = -this.y;
      this.z = -this.z;
   }

   public final void setAxisAngle(Vector3 axis, float angle) {
      // Performs the same degrees-to-radians conversion as setFromAxisAngle.
      this.setFromAxisAngleRad(axis.x, axis.y, axis.z, angle * 0.017453292F);
   }

   /**
    * Interpolates in place from this toward end by alpha (0 keeps this, 1 reaches end). The
    * absolute dot product picks the shorter arc, and end's weight is negated when the dot is
    * negative. Example: with dot 0 and alpha 0.5, the angle is PI/2 and both weights are sin(PI/4)
    * ≈ 0.7071.
    */
   public final void slerp(Quaternion end, float alpha) {
      float d = this.x * end.x + this.y * end.y + this.z * end.z + this.w * end.w;
      float absDot = d;
      if (d < 0.0F) {
         absDot = -d;
      }

      float scale0 = 1.0F - alpha;
      float scale1 = alpha;
      // When the two are close (1 - |dot| at most 0.1), plain linear weights are kept instead of
      // dividing by a small sine; the result is not renormalized.
      if (1.0F - absDot > 0.1) {
         float angle = (float)Math.acos((double)absDot);
         float invSinTheta = 1.0F / (float)Math.sin((double)angle);
         scale0 = (float)Math.sin(((1.0F - alpha) * angle)) * invSinTheta;
         scale1 = (float)Math.sin((alpha * angle)) * invSinTheta;
      }

      if (d < 0.0F) {
         scale1 = -scale1;
      }

      this.x = scale0 * this.x + scale1 * end.x;
      this.y = scale0 * this.y + scale1 * end.y;
      this.z = scale0 * this.z + scale1 * end.z;
      this.w = scale0 * this.w + scale1 * end.w;
   }
}
