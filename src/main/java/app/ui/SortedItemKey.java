/*
 * Orders keys by priority, highest first, then by sequence, lowest first. Two keys count as equal
 * when key, priority, sequence and the number of requirements all match and each requirement's key
 * is found among the other's requirements.
 */
package app.ui;

public final class SortedItemKey implements Comparable
{
 public final CacheKey2 key;

 public final int priority, sequence;

 public final Prioritizable[] requirements;

 public SortedItemKey(final CacheKey2 key, final int priority, final int sequence, final Prioritizable... requirements)
 {
  this.key = key;
  this.priority = priority;
  this.sequence = sequence;
  this.requirements = requirements;
 }

 @Override
 public final boolean equals(final Object other)
 {
  return (other instanceof SortedItemKey) && this.equals0((SortedItemKey) other);
 }

 private boolean equals0(SortedItemKey other)
 {
  if (!this.key.equals(other.key) || this.priority != other.priority || this.requirements.length != other.requirements.length || this.sequence != other.sequence)
  {
   return false;
  }

  // Matches are not paired off, so requirements [a, a] equal [a, b].
  for (Prioritizable prioritizable : this.requirements)
  {
   boolean found = false;

   for (Prioritizable prioritizable2 : other.requirements)
   {
    if (prioritizable2.getKey().equals(prioritizable.getKey()))
    {
     found = true;
     break;
    }
   }

   if (!found)
   {
    return false;
   }
  }

  return true;
 }

 @Override
 public final int compareTo(final Object other)
 {
  SortedItemKey that = (SortedItemKey) other;
  // Subtracting this priority from that one sorts higher priorities first: priorities 5 and 2 give
  // -3, placing the 5 first.
  int result = that.priority - this.priority;

  if (result == 0)
  {
   result = this.sequence - that.sequence;
  }

  return result;
 }
}
