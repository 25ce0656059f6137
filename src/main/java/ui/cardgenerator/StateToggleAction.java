/*
 * Packs many small click handlers into one Function0 that changes a single MutableState according
 * to mode, then returns Unit. Modes 0 through 28 each have their own case: some write null, some
 * write false or true, some flip a Boolean, and 8, 9 and 12 go through
 * HotspotCardGeneratorScreenKt.setFlagState. A mode outside that range falls to default, which
 * flips the value.
 */
package ui.cardgenerator;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class StateToggleAction implements kotlin.jvm.functions.Function0<Object> {
  /**
   * Fixed at construction, this selects one case on every invoke. It writes false for 0, 1, 3, 6,
   * 7, 11, 13, 14, 21, 24, 26 and 28, true for 10, 20, 25 and 27, and null for 17, 18, 19, 22 and
   * 23.
   */
  public final int mode;
  public final androidx.compose.runtime.MutableState state;

  public StateToggleAction(androidx.compose.runtime.MutableState button, int value) {
    this.mode = value;
    this.state = button;
  }

  @Override
  public final Object invoke() {
    switch (this.mode) {
      case 22: {
        this.state.setValue(null);
        break;
      }
      case 14: {
        this.state.setValue(false);
        break;
      }
      case 15: {
        MutableState current = this.state;
        // Flipping unboxes the current value, so it throws NullPointerException if the state holds
        // null and ClassCastException if it holds a non-Boolean. Modes 2, 4, 5, 15, 16 and default
        // need a Boolean already in place; for example, true becomes false.
        current.setValue(!(Boolean) current.getValue());
        break;
      }
      case 2: {
        MutableState current = this.state;
        current.setValue(!(Boolean) current.getValue());
        break;
      }
      case 5: {
        MutableState current = this.state;
        current.setValue(!(Boolean) current.getValue());
        break;
      }
      case 4: {
        MutableState current = this.state;
        current.setValue(!(Boolean) current.getValue());
        break;
      }
      case 11: {
        this.state.setValue(false);
        break;
      }
      case 28: {
        this.state.setValue(false);
        break;
      }
      case 26: {
        this.state.setValue(false);
        break;
      }
      case 25: {
        this.state.setValue(true);
        break;
      }
      case 24: {
        this.state.setValue(false);
        break;
      }
      case 23: {
        this.state.setValue(null);
        break;
      }
      case 21: {
        this.state.setValue(false);
        break;
      }
      case 20: {
        this.state.setValue(true);
        break;
      }
      case 13: {
        this.state.setValue(false);
        break;
      }
      case 19: {
        this.state.setValue(null);
        break;
      }
      case 18: {
        this.state.setValue(null);
        break;
      }
      case 6: {
        this.state.setValue(false);
        break;
      }
      case 17: {
        this.state.setValue(null);
        break;
      }
      case 16: {
        MutableState current = this.state;
        current.setValue(!(Boolean) current.getValue());
        break;
      }
      case 8: {
        // Modes 8, 9 and 12 pass the state to setFlagState with true, false and false rather than
        // writing it directly.
        ui.cardgenerator.HotspotCardGeneratorScreenKt.setFlagState(this.state, true);
        break;
      }
      case 9: {
        ui.cardgenerator.HotspotCardGeneratorScreenKt.setFlagState(this.state, false);
        break;
      }
      case 12: {
        ui.cardgenerator.HotspotCardGeneratorScreenKt.setFlagState(this.state, false);
        break;
      }
      case 0: {
        this.state.setValue(false);
        break;
      }
      case 1: {
        this.state.setValue(false);
        break;
      }
      case 27: {
        this.state.setValue(true);
        break;
      }
      case 3: {
        this.state.setValue(false);
        break;
      }
      case 10: {
        this.state.setValue(true);
        break;
      }
      case 7: {
        ProvidableCompositionLocal localElementCallbacks = ui.cardgenerator.ElementPropertiesSheetKt.getLocalElementCallbacks();
        this.state.setValue(false);
        break;
      }
      default: {
        MutableState current = this.state;
        current.setValue(!(Boolean) current.getValue());
      }
    }
    return kotlin.Unit.INSTANCE;
  }
}
