/*
 * Carries a suspended TemplateEditorViewModel.findTemplateByName call. invokeSuspend stores the
 * resume value in result, sets the top bit of resumeState, and calls findTemplateByName again with
 * the view model, two null arguments and this object.
 */
package ui.cardgenerator;

public final class ConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public String title; public String subtitle;
  public String tag; public Object result;
  public int resumeState;
  public final TemplateEditorViewModel viewModel;

  public ConfigContinuation(TemplateEditorViewModel vm, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
    super(
        continuation);
    this.viewModel = vm;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    this.result = object; this.resumeState |= Integer.MIN_VALUE; return TemplateEditorViewModel.findTemplateByName(this.viewModel, null, null, this);
  }
}
