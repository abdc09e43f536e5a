/*
 * A node of a compressed trie: each node holds a key fragment, the values stored for terms ending
 * there, and children kept in ascending order of first character, no two sharing one. insert walks
 * down from a node, consuming matching fragments, and splits a child when the new term diverges
 * inside its key.
 */
package app.ui;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public final class TrieNode {
   public final KeyedTrie owner;
   public char[] key;
   public List values;
   public List children;

   public TrieNode(KeyedTrie owner) {
      super();
      this.owner = owner;
   }

   public TrieNode(KeyedTrie owner, char[] key, List values, List children) {
      super();
      this.owner = owner;
      this.key = key;
      this.values = values;
      this.children = children;
   }

   /**
    * Stores value under term's characters from offset onward; an offset equal to the length means
    * the term ends at this node.
    */
   public final void insert(char[] term, int offset, Object value) {
      if (term.length == offset) {
         List values = this.values;
         if (values == null) {
            values = new LinkedList();
         }

         values.add(value);
         this.values = values;
      } else {
         List children = this.children;
         if (children == null) {
            this.children = new LinkedList();
            KeyedTrie owner = this.owner;
            // At offset 0 the caller's array becomes the key without a copy; otherwise the
            // remaining suffix is copied.
            if (offset != 0) {
               char[] text = new char[term.length - offset];
               System.arraycopy(term, offset, text, 0, text.length);
               term = text;
            }

            List entries = new LinkedList();
            entries.add(value);
            TrieNode node = new TrieNode(owner, term, entries, null);
            this.children.add(node);
         } else {
            ListIterator it = children.listIterator();

            while (it.hasNext()) {
               TrieNode child = (TrieNode)it.next();
               // Children are sorted, so a larger first character means no match; previous steps
               // back so the add below inserts before that child.
               if (term[offset] < child.key[0]) {
                  it.previous();
                  break;
               }

               if (term[offset] == child.key[0]) {
                  int suffixLen = term.length - offset;
                  // Shared prefix length, bounded by the shorter of the child key and the
                  // remaining term; for key team and remaining term tea it is 3.
                  int limit = child.key.length < suffixLen ? child.key.length : suffixLen;

                  int prefixLen;
                  for (prefixLen = 0; prefixLen < limit && child.key[prefixLen] == term[offset + prefixLen]; prefixLen++) {
                  }

                  // Whole key matched, so the rest of the term continues inside the child.
                  if (prefixLen == child.key.length) {
                     child.insert(term, offset + prefixLen, value);
                  } else {
                     // split the child at the end of the shared prefix
                     char[] tail = child.key;
                     // Splitting team at 3 leaves the child with key tea and a new node m that
                     // takes over its values and children; inserting tea then stores the value on
                     // the child itself.
                     if (prefixLen != 0) {
                        tail = new char[child.key.length - prefixLen];
                        System.arraycopy(child.key, prefixLen, tail, 0, tail.length);
                     }

                     char[] head = child.key;
                     if (prefixLen != child.key.length) {
                        head = new char[prefixLen];
                        System.arraycopy(child.key, 0, head, 0, head.length);
                     }

                     child.key = head;
                     TrieNode split = new TrieNode(child.owner, tail, child.values, child.children);
                     child.values = null;
                     child.children = new LinkedList();
                     child.children.add(split);
                     child.insert(term, offset + prefixLen, value);
                  }

                  return;
               }
            }

            // No child shares the first character, so a new leaf goes where the iterator stands,
            // at the end if no larger child was met.
            KeyedTrie owner = this.owner;
            if (offset != 0) {
               char[] text = new char[term.length - offset];
               System.arraycopy(term, offset, text, 0, text.length);
               term = text;
            }

            List entries = new LinkedList();
            entries.add(value);
            it.add(new TrieNode(owner, term, entries, null));
         }
      }
   }
}
