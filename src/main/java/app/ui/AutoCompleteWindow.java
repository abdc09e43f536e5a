/*
 * Shows a popup list of completions for a NumberField and lets keys move through it, pick an entry
 * or dismiss it. updateCompletions fills the shared ArrayAdapter, and the popup is attached to the
 * owner when the adapter has entries and removed from the root canvas otherwise. handleKeyEvent
 * uses popupVisible to route keys between the suggestion list, the field and these actions, and
 * acceptSelection writes the chosen option back into the field.
 */
package app.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class AutoCompleteWindow extends InfoWindow {

   /**
    * Holds the current completion result in its data field; the suggestion list is built on it, so
    * each change is followed by notifyChanged.
    */
   public final ArrayAdapter model;
   public final SuggestionList suggestionList;
   public Resolver provider;
   public boolean popupVisible;

   public AutoCompleteWindow(NumberField owner) {
      super(owner);
      model = new ArrayAdapter();
      suggestionList = new SuggestionList(model);
      addChild(suggestionList);
      suggestionList.addListener(new TextChangeListener(this));
   }

   @Override
   public final String getType() {
      return "editfieldautocompletionwindow";
   }

   /**
    * Recomputes the completions for the field's current text. With no provider or the cursor at
    * the start of the field, the result is null and the popup closes.
    */
   public final void updateCompletions() {
      AbstractResolver result = null;
      if (provider != null) {
         final NumberField field = (NumberField) owner;
         final int limit = field.cursor;
         if (limit > 0) {
            final String query = field.document.text;
            // The previous result is asked first to narrow itself to the new text; the provider is
            // queried only when that gives null, with the cursor position as limit and the
            // previous result passed along.
            AbstractResolver previous = model.data;
            if (previous != null) {
               result = previous.resolve(query);
            }

            if (result == null) {
               try {
                  result = provider.resolve(query, limit, model.data);
               }
               catch (Exception e) {
                  Logger.getLogger(AutoCompleteWindow.class.getName()).log(Level.SEVERE,
                                                                          "Exception while collecting auto completion results",
                                                                          e);
               }
            }
         }
      }

      model.data = result;
      model.notifyChanged();
      popupVisible = false;
      if (model.getCount() > 0) {
         attachToOwner();
      }
      else {
         popupVisible = false;
         Event canvas = getRoot();
         if (canvas != null) {
            canvas.removeWindow(this);
         }
      }
   }

   public final void hideAndReset() {
      // Clears the result; the same count check as updateCompletions then attaches the window or
      // removes it from the root canvas.
      model.data = null;
      model.notifyChanged();
      if (model.getCount() > 0) {
         attachToOwner();
      }
      else {
         popupVisible = false;
         Event canvas = getRoot();
         if (canvas != null) {
            canvas.removeWindow(this);
         }
      }
   }

   @Override
   public final void onDetach() {
      hideAndReset();
   }

   @Override
   public final boolean handleKeyEvent(Event2 event) {
      if (InputTypes.isKeyEvent(event.type)) {
         if (popupVisible) {
            if (event.isPressed()) {
               int keyCode = event.keyCode;
               // key codes carrying the high flag are treated as unknown
               if (PlatformIdRemap.hasHighFlag(keyCode)) {
                  keyCode = 0;
               }
               // While the popup is open, codes 21 and 22 go unhandled to the field, 66 accepts
               // the selection and 111 closes the popup.
               switch (keyCode) {
                  case 3:
                  case 19:
                  case 20:
                  case 92:
                  case 93:
                  case 123:
                     // navigation keys are passed on to the suggestion list
                     break;

                  case 21:
                  case 22:
                     return false;

                  case 66:
                     return acceptSelection();

                  case 111:
                     hideAndReset();
                     return true;

                  default:
                     // Any other key without modifiers, except code 67, is swallowed; otherwise
                     // the selection is accepted or the popup closed, and the key still reaches
                     // the field. This check reads the raw key code, not the remapped one.
                     if (!event.hasModifiers() && event.keyCode != 67) {
                        return true;
                     }
                     if (!acceptSelection()) {
                        hideAndReset();
                     }
                     return false;
               }

               suggestionList.handleKeyEvent(event);
            }
            // Key releases are also consumed while the popup is open.
            return true;
         }

         int keyCode = event.keyCode;
         if (PlatformIdRemap.hasHighFlag(keyCode)) {
            keyCode = 0;
         }
         // With the popup closed, code 62 with a modifier in mask 0x24 computes completions, and
         // codes 19, 20 and 93 open the popup over the existing list.
         switch (keyCode) {
            case 19:
            case 20:
            case 93:
               break;

            case 62:
               if ((event.modifiers & 0x24) != 0) {
                  updateCompletions();
                  return true;
               }
               return false;

            case 111:
               hideAndReset();
               return false;

            default:
               return false;
         }

         suggestionList.handleKeyEvent(event);
         popupVisible = true;
         if (model.getCount() > 0) {
            attachToOwner();
         }
         else {
            popupVisible = false;
            Event canvas = getRoot();
            if (canvas != null) {
               canvas.removeWindow(this);
            }
         }
         // True only when the adapter had entries, so the popup stayed open.
         return popupVisible;
      }
      else {
         return super.handleKeyEvent(event);
      }
   }

   /**
    * Inserts the selected option into the field. This assumes model.data is a PrefixMatcher
    * whenever the list has a selection.
    */
   public final boolean acceptSelection() {
      int idx = suggestionList.selectedIndex;
      // Without a selection this returns false, so callers such as the default key branch can
      // close the popup instead.
      if (idx >= 0) {
         NumberField field = (NumberField) owner;
         String view = ((PrefixMatcher) model.data).options[idx];
         field.insertCompletion(view);
         hideAndReset();
         return true;
      }
      else {
         return false;
      }
   }
}
