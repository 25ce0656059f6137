/*
 * Renders the body of the template editor inside the padding the Scaffold supplies. It stacks an
 * optional notice banner, a metadata bar and the element editing area, which fills the remaining
 * height. Banner visibility and the dirty and saved flags are read from uiState on each
 * recomposition, while every edit is sent to editor as a call. Template, sessionId, isNew,
 * onAction and element are fixed when the object is built, so showing different values needs a new
 * instance.
 */
package ui.cardgenerator

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.ui.PermissionLauncher
import app.ui.common.rememberDebouncedClick
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.CardTemplate

/*‑‑ AdvancedTemplateEditorContent2 — Content slot ‑‑*/

/** The @Composable Scaffold content of [AdvancedTemplateEditorScreen]. */
internal class AdvancedTemplateEditorContent2(
	/*synthetic*/ val template: CardTemplate,
	/*synthetic*/ val editor: TemplateEditorViewModel,
	/*synthetic*/ val uiState: State<EditorState>,
	/*synthetic*/ val selection: MutableState<String?>,
	/*synthetic*/ val sessionId: String,
	/*synthetic*/ val isNew: Boolean,
	/*synthetic*/ val onAction: PermissionLauncher,
	/*synthetic*/ val element: CardElement?
) : @Composable (PaddingValues) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

	/**
	 * The column applies p1 as padding first, so none of the children are laid out in the area the
	 * Scaffold reserves.
	 */
	@Composable
	override fun invoke(p1: PaddingValues) {
		Column(
			modifier = Modifier
				.fillMaxSize()
				.padding(p1),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			// The banner is shown only while isNewCopyOfBuiltIn is true. The dismiss button only
			// calls editor.dismissCopyNotice(), so the banner goes away only once uiState reports
			// the flag as false.
			if (uiState.value.isNewCopyOfBuiltIn) {
				Row(
					modifier = Modifier
						.fillMaxWidth()
						.background(MaterialTheme.colorScheme.tertiaryContainer)
						.padding(horizontal = 14.dp, vertical = 8.dp),
					horizontalArrangement = Arrangement.spacedBy(8.dp),
					verticalAlignment = Alignment.CenterVertically
				) {
					Icon(
						imageVector = AppIcons.noticeIcon(),
						contentDescription = null,
						modifier = Modifier.size(18.dp),
						tint = MaterialTheme.colorScheme.onTertiaryContainer
					)
					// weight(1f) gives the text all the width left after the fixed-size icon and
					// button. This keeps the button pinned at the row's end and lets long text
					// wrap instead of pushing the button out.
					Text(
						text = stringResource(R.string.advanced_template_editor_4),
						style = MaterialTheme.typography.labelMedium,
						color = MaterialTheme.colorScheme.onTertiaryContainer,
						modifier = Modifier.weight(1f)
					)
					IconButton(
						onClick = rememberDebouncedClick { editor.dismissCopyNotice() },
						modifier = Modifier.size(24.dp)
					) {
						Icon(
							imageVector = AppIcons.noticeIcon(),
							contentDescription = null,
							modifier = Modifier.size(14.dp),
							tint = MaterialTheme.colorScheme.onTertiaryContainer
						)
					}
				}
			}

			// Values come from this instance's template, so they refresh only when a new content
			// object is built. The flags come from uiState and follow it on every recomposition.
			// Most callbacks are editor method references; one lambda clears the selection by
			// setting selection.value to null.
			templateMetaBar(
				name = template.name,
				category = template.category,
				columns = template.columns,
				rows = template.rows,
				elementsCount = template.elements.size,
				isDirty = uiState.value.isDirty,
				isSaved = uiState.value.isPersisted,
				onNameChange = editor::setTemplateName,
				onCategoryChange = editor::setCategory,
				onColumnsChange = editor::setColumns,
				onRowsChange = editor::setRows,
				accentColor = editor::toggleColorThemePicker,
				backgroundImagePath = { selection.value = null },
				onClearColor = editor::showDeleteConfirm
			)

			// weight(1f) gives the editing area all the height left after the banner and the meta
			// bar. BoxWithConstraints then exposes that measured size through its scope.
			BoxWithConstraints(modifier = Modifier
				.fillMaxWidth()
				.weight(1f)) {
				// A fresh EditorContentLambda is built on every recomposition and invoked at once,
				// with the BoxWithConstraints scope as its receiver.
				EditorContentLambda(
					template,
					sessionId,
					editor,
					isNew,
					onAction,
					element
				).invoke(this)
			}
		}
	}
}
