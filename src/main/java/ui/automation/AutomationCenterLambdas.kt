/*
 * Holds fixed Arabic UI pieces for the automation screen as top-level composable lambdas: section
 * headers and a summary card for lazy lists, plus text labels for row slots. Each is created once,
 * so callers pass the same instance on every recomposition.
 */
package ui.automation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The LazyItemScope receiver means this can be handed straight to a lazy list item.
 */
internal val scriptsSectionHeader: @Composable LazyItemScope.() -> Unit = {
        SectionTitle("السكربتات", "أوامر محفوظة، لا تعمل تلقائيًا إلا إذا ربطها جدول.")
}
internal val schedulesSectionHeader: @Composable LazyItemScope.() -> Unit = {
        SectionTitle("الجداول", "مهمة مفعّلة تعني أن الراوتر سيشغلها في موعدها.")
}
/**
 * RowScope labels match any `RowScope.() -> Unit` slot, such as Material3 button content.
 */
internal val runScriptLabel: @Composable RowScope.() -> Unit = {
        Text("تشغيل")
}
internal val editScriptLabel: @Composable RowScope.() -> Unit = {
        Text("تعديل")
}
/**
 * The error colour is read from MaterialTheme when it composes, so it follows the active theme and
 * marks the action as destructive.
 */
internal val deleteScriptLabel: @Composable RowScope.() -> Unit = {
        Text("حذف", color = MaterialTheme.colorScheme.error)
}
internal val editScheduleLabel: @Composable RowScope.() -> Unit = {
        Text("تعديل الجدول")
}
internal val deleteScheduleLabel: @Composable RowScope.() -> Unit = {
        Text("حذف", color = MaterialTheme.colorScheme.error)
}
internal val viewDetailsLabel: @Composable RowScope.() -> Unit = {
        Text("عرض التفاصيل")
}
/**
 * The body tells users that the templates work on RouterOS 6 and 7 and that times are router time.
 */
internal val templatesSummary: @Composable LazyItemScope.() -> Unit = {
        SummaryCard(
            title = "مهام جاهزة وقابلة للتعديل",
            body = "اختر المهمة، راجع أثرها والموعد والمصدر، ثم ثبّتها. تعمل القوالب التالية على RouterOS 6 و7. الوقت هو وقت الراوتر."
        )
}
internal val createEncryptedBackupLabel: @Composable RowScope.() -> Unit = {
        Text("إنشاء نسخة مشفرة")
}
internal val clearNowLabel: @Composable RowScope.() -> Unit = {
        Text("مسح الآن")
}
internal val showCurrentTasksLabel: @Composable RowScope.() -> Unit = {
        Text("عرض المهام الحالية")
}
internal val removeLabel: @Composable RowScope.() -> Unit = {
        Text("إزالة")
}
internal val saveBackupLabel: @Composable RowScope.() -> Unit = {
        Text("حفظ النسخة")
}
/**
 * The Cancel labels are separate values with identical text, so changing one dialog's label leaves
 * the others unchanged.
 */
internal val backupDialogCancelLabel: @Composable RowScope.() -> Unit = {
        Text("إلغاء")
}
internal val actionDialogCancelLabel: @Composable RowScope.() -> Unit = {
        Text("إلغاء")
}
internal val editorDialogSaveLabel: @Composable RowScope.() -> Unit = {
        Text("حفظ")
}
internal val editorDialogCancelLabel: @Composable RowScope.() -> Unit = {
        Text("إلغاء")
}
internal val secondEditorDialogSaveLabel: @Composable RowScope.() -> Unit = {
        Text("حفظ")
}
internal val secondEditorDialogCancelLabel: @Composable RowScope.() -> Unit = {
        Text("إلغاء")
}
internal val confirmDialogCancelLabel: @Composable RowScope.() -> Unit = {
        Text("إلغاء")
}
/**
 * Plain text label; what retrying does is up to the slot it fills.
 */
internal val retryLabel: @Composable RowScope.() -> Unit = {
        Text("إعادة المحاولة")
}
