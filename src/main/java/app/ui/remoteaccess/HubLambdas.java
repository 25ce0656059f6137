package app.ui.remoteaccess;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Composable singletons of the remote access hub's top bar (ScreenActionContent) and dialogs
 * (HubButtonLambda), which the first commit names but does not hold. The back arrow also serves the
 * top bars in ScreenActionContent whose own screen holder has none in the build.
 */
public final class HubLambdas {

    public static final ComposableLambda title = ComposableLambdaKt.composableLambdaInstance(1734209561, false, HubTopBarContent.title);

    public static final ComposableLambda navigationIcon = ComposableLambdaKt.composableLambdaInstance(-608317245, false, HubTopBarContent.navigationIcon);

    /** The close buttons of the hub's dialogs (RemoteAccessHubScreen.kt lines 123 to 240): each only hides its dialog. */
    public static final Function3<RowScope, Composer, Integer, Unit> hubLabelLine123 = HubTopBarContent.closeLabel;
    public static final Function3<RowScope, Composer, Integer, Unit> hubLabelLine147 = HubTopBarContent.closeLabel;
    public static final Function3<RowScope, Composer, Integer, Unit> hubLabelLine171 = HubTopBarContent.closeLabel;
    public static final Function3<RowScope, Composer, Integer, Unit> hubLabelLine192 = HubTopBarContent.closeLabel;
    public static final Function3<RowScope, Composer, Integer, Unit> hubLabelLine216 = HubTopBarContent.closeLabel;
    public static final Function3<RowScope, Composer, Integer, Unit> hubLabelLine240 = HubTopBarContent.closeLabel;

    /** The confirm buttons of the same dialogs (HubButtonLambda): the VPN's install, reinstall and delete, quick access's install, reinstall and remove. */
    public static final Function3<RowScope, Composer, Integer, Unit> defaultButtonContent0 = HubTopBarContent.installLabel;
    public static final Function3<RowScope, Composer, Integer, Unit> errorButtonContent1 = HubTopBarContent.reinstallLabel;
    public static final Function3<RowScope, Composer, Integer, Unit> errorButtonContent2 = HubTopBarContent.deleteLabel;
    public static final Function3<RowScope, Composer, Integer, Unit> defaultButtonContent3 = HubTopBarContent.installLabel;
    public static final Function3<RowScope, Composer, Integer, Unit> errorButtonContent4 = HubTopBarContent.reinstallLabel;
    public static final Function3<RowScope, Composer, Integer, Unit> errorButtonContent12 = HubTopBarContent.removeLabel;
}
