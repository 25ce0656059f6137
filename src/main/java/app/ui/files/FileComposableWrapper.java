package app.ui.files;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ui.cardgenerator.TemplateGalleryScreenKt;
import composelambda.ComposableFunction2;
import composelambda.NodeFactory;
import composelambda.ValueCallback;
import app.login.LoginScreenKt;

/**
 * One wrapper for three unrelated composables; kind is fixed by which constructor ran, and value
 * and callback hold different types per kind, cast back in invoke.
 */
public final class FileComposableWrapper implements ComposableFunction2 {
    public final int kind;
    public final int first;
    public final int second;
    public final v7.e_2 callback;
    public final int flags;
    public final Object value;

    /**
     * Kind 0: value is the UiState and callback a ValueCallback for the filter chips.
     */
    public FileComposableWrapper(UiState uiState, int first, int second, ValueCallback valueCallback, int flags) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.value = uiState;
        this.callback = valueCallback;
        this.flags = flags;
    }

    /**
     * Kind 1: value is a Modifier for the workspace switcher.
     */
    public FileComposableWrapper(int first, int second, ValueCallback valueCallback, Modifier modifier, int flags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.callback = valueCallback;
        this.value = modifier;
        this.flags = flags;
    }

    /**
     * Kind 2: value and callback are both NodeFactory handlers for the gallery hero, in that
     * order.
     */
    public FileComposableWrapper(int first, int second, int flags, NodeFactory nodeFactory, NodeFactory nodeFactory2) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.value = nodeFactory;
        this.callback = nodeFactory2;
        this.flags = flags;
    }

    @Override // composelambda.ComposableFunction2
    public final Object invoke(Object composerObject, Object changed) {
        int kind = this.kind;
        Object value = this.value;
        Object callback = this.callback;
        Composer composer = (Composer) composerObject;
        switch (kind) {
            // Each cast relies on the constructor that set kind; mixing them throws
            // ClassCastException.
            case 0:
                UiState uiState = (UiState) value;
                ValueCallback valueCallback = (ValueCallback) callback;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FilesComponents.filesFilterChips(uiState, this.first, this.second, valueCallback, composer, changedFlags);
                break;
            case 1:
                ValueCallback valueCallback2 = (ValueCallback) callback;
                Modifier modifier = (Modifier) value;
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LoginScreenKt.connectionWorkspaceSwitcher(this.first, this.second, valueCallback2, modifier, composer, changedFlags2);
                break;
            default:
                NodeFactory nodeFactory = (NodeFactory) value;
                NodeFactory nodeFactory2 = (NodeFactory) callback;
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TemplateGalleryScreenKt.GalleryHero(this.first, this.second, nodeFactory, nodeFactory2, composer, changedFlags3);
                break;
        }
        return v7.y.a;
    }
}
