/*
 * An element of an XML tree: a tag name, an optional attribute map, an optional bag of child
 * elements and optional text. Lookups by attribute come in strict form (throwing
 * NestedIterationException when absent) and defaulting form, which the numeric getters build on.
 * Child searches either scan direct children or walk the whole subtree, and toIndentedString
 * prints the tree as tab-indented markup.
 */
package app.ui;

public final class XmlElement {
   public final String tagName;
   public AttributeMap attributes;
   public Bag children;
   public String text;

   public XmlElement(String tagName, XmlElement parent) {
      this.tagName = tagName;
   }

   /**
    * Depth-first walk in pre-order: each matching child is appended to the caller's bag before its
    * own subtree is searched, at any depth; this element itself is never tested.
    */
   public void collectDescendants(String name, Bag result) {
      if(this.children != null) {
         for(int i = 0; i < this.children.size; ++i) {
            XmlElement child = (XmlElement)this.children.get(i);
            if(child.tagName.equals(name)) {
               result.add(child);
            }

            child.collectDescendants(name, result);
         }
      }

   }

   /**
    * A null attribute map and an absent name both end in the exception naming the element and
    * attribute.
    */
   public String getAttribute(String name) {
      String value;
      if(this.attributes != null) {
         value = (String)this.attributes.get(name);
         if(value != null) {
            return value;
         }
      }

      String message = "Element " + this.tagName + " doesn\'t have attribute: " + name;
      throw new NestedIterationException(message);
   }

   /**
    * Returns the default both when no attribute map exists and when the name is not in it.
    */
   public String getAttributeOrDefault(String name, String defaultValue) {
      if(this.attributes == null) {
         return defaultValue;
      } else {
         String value = (String)this.attributes.get(name);
         return value == null?defaultValue:value;
      }
   }

   public int childCount() {
      return this.children == null?0:this.children.size;
   }

   /**
    * Index bounds are left to Bag.get; only a null child bag raises NestedIterationException.
    */
   public XmlElement getChild(int index) {
      if(this.children != null) {
         return (XmlElement)this.children.get(index);
      } else {
         throw new NestedIterationException("Element has no children: " + this.tagName);
      }
   }

   @Override
   public String toString() {
      return this.toIndentedString("");
   }

   /**
    * Example: tag "a" with attribute x="1" and no children or text gives <a x="1"/>; with text
    * "hi" it gives "<a>", a newline, a tab and "hi", a newline, then "</a>". Attribute values are
    * written as stored, and a non-null but empty child bag still yields an open and close tag
    * pair.
    */
   public String toIndentedString(String indent) {
      StringBuilder builder = new StringBuilder(128);
      builder.append(indent);
      builder.append('<');
      builder.append(this.tagName);
      if(this.attributes != null) {
         MapEntryIterator2 entries = this.attributes.entries();

         while(entries.hasNext()) {
            KeyValuePair entry = (KeyValuePair)entries.next();
            builder.append(' ');
            builder.append((String)entry.first);
            builder.append("=\"");
            builder.append((String)entry.second);
            builder.append('"');
         }
      }

      if(this.children == null && (this.text == null || this.text.length() == 0)) {
         builder.append("/>");
      } else {
         builder.append(">\n");
         // Each nesting level adds one tab to the indent passed down to children.
         String childIndent = indent + '\t';
         if(this.text != null && this.text.length() > 0) {
            builder.append(childIndent);
            builder.append(this.text);
            builder.append('\n');
         }

         if(this.children != null) {
            BagIterator iterator = this.children.iterator();

            while(iterator.hasNext()) {
               builder.append(((XmlElement)iterator.next()).toIndentedString(childIndent));
               builder.append('\n');
            }
         }

         builder.append(indent);
         builder.append("</");
         builder.append(this.tagName);
         builder.append('>');
      }

      return builder.toString();
   }

   /**
    * Checks direct children only and returns the first with the given tag, or null when none
    * match.
    */
   public XmlElement findChild(String name) {
      if(this.children == null) {
         return null;
      } else {
         for(int i = 0; i < this.children.size; ++i) {
            XmlElement child = (XmlElement)this.children.get(i);
            if(child.tagName.equals(name)) {
               return child;
            }
         }

         return null;
      }
   }

   /**
    * Always returns a fresh bag, empty when nothing matches; grandchildren are not searched.
    */
   public Bag findChildren(String name) {
      Bag result = new Bag();
      if(this.children == null) {
         return result;
      } else {
         for(int i = 0; i < this.children.size; ++i) {
            XmlElement child = (XmlElement)this.children.get(i);
            if(child.tagName.equals(name)) {
               result.add(child);
            }
         }

         return result;
      }
   }

   public float getFloatAttribute(String name, float defaultValue) {
      String value = this.getAttributeOrDefault(name, null);
      // A present value that is not a number makes Float.parseFloat throw NumberFormatException
      // instead of using the default.
      return value == null?defaultValue:Float.parseFloat(value);
   }

   /**
    * Note the parameter order: the default comes before the name, unlike getFloatAttribute.
    */
   public int getIntAttribute(int defaultValue, String name) {
      String value = this.getAttributeOrDefault(name, null);
      return value == null?defaultValue:Integer.parseInt(value);
   }
}
