/*
 * Restart lambda that re-runs one of three composables with the arguments captured when it was
 * built: the files filter chips, a connection workspace switcher, or a gallery hero. Each
 * constructor fixes the kind and stores its two object arguments in the shared value and callback
 * fields. Invoke casts them back according to that kind. The incoming changed argument is ignored,
 * and the stored flags are forwarded instead.
 */
package app.ui.files;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ui.cardgenerator.TemplateGalleryScreenKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.login.LoginScreenKt;
import kotlin.Function;
import kotlin.Unit;

public final class FileComposableWrapper implements Function2 {
    public final int kind;
    public final int first;
    public final int second;
    /**
     * Holds a Function1 for kinds 0 and 1, and the second Function0 for kind 2. Invoke casts it
     * back by kind.
     */
    public final Function callback;
    public final int flags;
    /**
     * Holds the UiState, the Modifier, or the first Function0, depending on kind. Only the
     * matching constructor writes each type, which is what keeps the casts in invoke valid.
     */
    public final Object value;

    public FileComposableWrapper(UiState uiState, int first, int second, Function1 valueCallback, int flags) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.value = uiState;
        this.callback = valueCallback;
        this.flags = flags;
    }

    public FileComposableWrapper(int first, int second, Function1 valueCallback, Modifier modifier, int flags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.callback = valueCallback;
        this.value = modifier;
        this.flags = flags;
    }

    public FileComposableWrapper(int first, int second, int flags, Function0 nodeFactory, Function0 nodeFactory2) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.value = nodeFactory;
        this.callback = nodeFactory2;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        int kind = this.kind;
        Object value = this.value;
        Object callback = this.callback;
        Composer composer = (Composer) composerObject;
        switch (kind) {
            case 0:
                UiState uiState = (UiState) value;
                Function1 valueCallback = (Function1) callback;
                // Setting the lowest bit before updateChangedFlags follows the Compose restart
                // convention that forces the restarted call to run instead of skipping.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FilesComponents.filesFilterChips(uiState, this.first, this.second, valueCallback, composer, changedFlags);
                break;
            case 1:
                Function1 valueCallback2 = (Function1) callback;
                Modifier modifier = (Modifier) value;
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LoginScreenKt.connectionWorkspaceSwitcher(this.first, this.second, valueCallback2, modifier, composer, changedFlags2);
                break;
            default:
                // Kind 2 takes both callbacks as Function0. The one stored in value is passed
                // first and the one in callback second.
                Function0 nodeFactory = (Function0) value;
                Function0 nodeFactory2 = (Function0) callback;
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TemplateGalleryScreenKt.GalleryHero(this.first, this.second, nodeFactory, nodeFactory2, composer, changedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }
}
