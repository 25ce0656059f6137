/*
 * Holds the Files screen's composable bodies as static ComposableLambda singletons. Each one pairs
 * a fixed integer key with a Function2 body taken from ButtonLambdas, FilesLambdas or a standalone
 * INSTANCE object, and passes false so the instance is untracked. All fields are set once, in
 * declaration order, when the class initializes, so every caller shares the same instances. Where
 * a body's code appears here, its traceEventStart key equals the key of the field that wraps it,
 * which lets trace output be matched to the field.
 */
package app.ui.files;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable functions extracted from FilesScreen. */
public abstract class FilesComposables {
    /**
     * The integer is the group key for this lambda and should stay unique within the class.
     * Reading FilesLambdas.topBar here forces FilesLambdas to initialize before this field is
     * assigned.
     */
    public static final ComposableLambda filesTopBarLambda = ComposableLambdaKt.composableLambdaInstance(1608228326, false, FilesLambdas.topBar);
    /**
     * This is the first of many entries whose body is a field of ButtonLambdas, so ButtonLambdas
     * also initializes during this class's static setup.
     */
    public static final ComposableLambda filesSearchLambda = ComposableLambdaKt.composableLambdaInstance(-274698323, false, ButtonLambdas.search);
    public static final ComposableLambda filesListLambda = ComposableLambdaKt.composableLambdaInstance(-1159434130, false, ButtonLambdas.list);
    public static final ComposableLambda filesDialogLambda = ComposableLambdaKt.composableLambdaInstance(1144684896, false, FilesLambdas.dialog);
    public static final ComposableLambda filesFabLambda = ComposableLambdaKt.composableLambdaInstance(276757534, false, FilesLambdas.fab);
    public static final ComposableLambda filesEmptyLambda = ComposableLambdaKt.composableLambdaInstance(544600697, false, ButtonLambdas.empty);
    public static final ComposableLambda filesMenuLambda = ComposableLambdaKt.composableLambdaInstance(1036142863, false, FilesLambdas.menu);
    public static final ComposableLambda filesSheetLambda = ComposableLambdaKt.composableLambdaInstance(1380971025, false, FilesLambdas.sheet);
    public static final ComposableLambda filesBannerLambda = ComposableLambdaKt.composableLambdaInstance(-275135210, false, ButtonLambdas.banner);
    public static final ComposableLambda filesRowLambda = ComposableLambdaKt.composableLambdaInstance(-937567695, false, ButtonLambdas.row);
    /**
     * The header, download, icon, preview, copy, move and size-icon entries wrap standalone
     * singleton INSTANCE objects rather than fields of ButtonLambdas or FilesLambdas.
     */
    public static final ComposableLambda filesHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-1554932774, false, CardData.INSTANCE);
    public static final ComposableLambda filesItemLambda = ComposableLambdaKt.composableLambdaInstance(789278164, false, ButtonLambdas.item);
    public static final ComposableLambda filesDeleteLambda = ComposableLambdaKt.composableLambdaInstance(530172424, false, ButtonLambdas.delete);
    public static final ComposableLambda filesRenameLambda = ComposableLambdaKt.composableLambdaInstance(-1572058063, false, ButtonLambdas.rename);
    public static final ComposableLambda filesUploadLambda = ComposableLambdaKt.composableLambdaInstance(-670990128, false, ButtonLambdas.upload);
    /**
     * The body is FolderPlusIconContent, whatever the field name suggests.
     */
    public static final ComposableLambda filesDownloadLambda = ComposableLambdaKt.composableLambdaInstance(-1552557841, false, FolderPlusIconContent.INSTANCE);
    /**
     * FilesIconLambda passes 217661784 to traceEventStart, matching this key. Its body draws the
     * upload icon at 22 dp with a description from R.string.files_3.
     */
    public static final ComposableLambda filesIconLambda = ComposableLambdaKt.composableLambdaInstance(217661784, false, FilesIconLambda.INSTANCE);
    public static final ComposableLambda filesSortLambda = ComposableLambdaKt.composableLambdaInstance(14333098, false, ButtonLambdas.sort);
    public static final ComposableLambda filesFilterLambda = ComposableLambdaKt.composableLambdaInstance(-853052500, false, ButtonLambdas.filter);
    public static final ComposableLambda filesDetailLambda = ComposableLambdaKt.composableLambdaInstance(2006587685, false, ButtonLambdas.detail);
    /**
     * The body is EmptyFilesPlaceholder.INSTANCE. Code that uses this field gets that placeholder.
     */
    public static final ComposableLambda filesPreviewLambda = ComposableLambdaKt.composableLambdaInstance(677964641, false, EmptyFilesPlaceholder.INSTANCE);
    /**
     * The body is FileListItemLambda.INSTANCE.
     */
    public static final ComposableLambda filesCopyLambda = ComposableLambdaKt.composableLambdaInstance(260999095, false, FileListItemLambda.INSTANCE);
    /**
     * The body is FolderIconLambda.INSTANCE.
     */
    public static final ComposableLambda filesMoveLambda = ComposableLambdaKt.composableLambdaInstance(2146381606, false, FolderIconLambda.INSTANCE);
    /**
     * FilesSizeIconLambda traces with -465073278, matching this key. Its body draws the sort icon
     * at 16 dp with no content description.
     */
    public static final ComposableLambda filesSizeIconLambda = ComposableLambdaKt.composableLambdaInstance(-465073278, false, FilesSizeIconLambda.INSTANCE);
    public static final ComposableLambda filesTypeLambda = ComposableLambdaKt.composableLambdaInstance(2062930803, false, ButtonLambdas.type);
    public static final ComposableLambda filesNewFolderLambda = ComposableLambdaKt.composableLambdaInstance(1504902058, false, ButtonLambdas.newFolder);
    public static final ComposableLambda filesPathLambda = ComposableLambdaKt.composableLambdaInstance(-960858901, false, ButtonLambdas.path);
    public static final ComposableLambda filesSelectLambda = ComposableLambdaKt.composableLambdaInstance(868347436, false, ButtonLambdas.select);
    public static final ComposableLambda filesCheckLambda = ComposableLambdaKt.composableLambdaInstance(-1023951399, false, ButtonLambdas.check);
    public static final ComposableLambda filesErrorLambda = ComposableLambdaKt.composableLambdaInstance(-1007921439, false, ButtonLambdas.error);
    public static final ComposableLambda filesRetryLambda = ComposableLambdaKt.composableLambdaInstance(1351130532, false, ButtonLambdas.retry);
    public static final ComposableLambda filesConfirmLambda = ComposableLambdaKt.composableLambdaInstance(474913755, false, ButtonLambdas.confirm);
    public static final ComposableLambda filesCancelLambda = ComposableLambdaKt.composableLambdaInstance(513410275, false, ButtonLambdas.cancel);
    public static final ComposableLambda filesSpinnerLambda = ComposableLambdaKt.composableLambdaInstance(-920479322, false, ButtonLambdas.spinner);
    /**
     * Text buttons of the screen's dialogs (FilesButtonComposable reads them).
     */
    public static final ComposableLambda errorDismissContent = ComposableLambdaKt.composableLambdaInstance(-2064717378, false, ButtonLambdas.errorDismissContent);
    /**
     * Read with errorDismissContent and transferDismissContent as the dialogs' text buttons. Its
     * key must not collide with any entry above.
     */
    public static final ComposableLambda createFolderContent = ComposableLambdaKt.composableLambdaInstance(1519437039, false, ButtonLambdas.createFolderContent);
    public static final ComposableLambda transferDismissContent = ComposableLambdaKt.composableLambdaInstance(845251060, false, ButtonLambdas.transferDismissContent);
    /**
     * Separator of the path breadcrumb (RowItemsLambda reads it).
     */
    public static final ComposableLambda separator = ComposableLambdaKt.composableLambdaInstance(-282011601, false, ButtonLambdas.separator);
}
