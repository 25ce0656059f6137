/*
 * Carries a suspended TemplateEditorViewModel.clearSelectionIfMatches call. invokeSuspend keeps
 * the resume value in result, sets the top bit of resumeState, then re-enters
 * clearSelectionIfMatches with the view model, a null argument and this object.
 */
package ui.cardgenerator;

public final class ViewModelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public TemplateEditorViewModel cachedViewModel;
  public String key; public Object result; public int resumeState;
  public final TemplateEditorViewModel viewModel;

  public ViewModelContinuation(TemplateEditorViewModel vm, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
    super(
        continuation);
    this.viewModel = vm;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    this.result = object; this.resumeState |= Integer.MIN_VALUE; return TemplateEditorViewModel.clearSelectionIfMatches(this.viewModel, null, this);
  }
}
