/*
 * Registry of composable lambdas for the notification settings screen. Each field wraps a content
 * body in a ComposableLambda once, when the class is first initialised, so every composition
 * reuses the same wrapper instead of allocating a new lambda. The integer given with each body is
 * its group key for Compose. Where the body is shown, that key matches the one the body passes to
 * its own trace event. The false argument marks each wrapper as untracked, so Compose does not
 * watch it for changes of the block it holds.
 */
package app.ui.notificationsettings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The class is abstract and has only static members, so it is never instantiated.
 */
public abstract class NotificationSettingsComposableSingletons {
    /**
     * Fields initialise in declaration order. Reading a body from a holder class such as
     * DashboardStrings or ButtonLambdas first loads that holder, so touching any field here
     * initialises every holder referenced below.
     */
    public static final ComposableLambda contentLambdaA = ComposableLambdaKt.composableLambdaInstance(-1470142777, false, DashboardStrings.contentLambdaK);
    public static final ComposableLambda contentLambdaB = ComposableLambdaKt.composableLambdaInstance(9644750, false, ButtonLambdas.contentLambdaN);
    public static final ComposableLambda contentLambdaC = ComposableLambdaKt.composableLambdaInstance(-1749715121, false, ButtonLambdas.contentLambdaS);
    public static final ComposableLambda contentLambdaD = ComposableLambdaKt.composableLambdaInstance(1048461285, false, ButtonLambdas.contentLambdaT);
    public static final ComposableLambda contentLambdaE = ComposableLambdaKt.composableLambdaInstance(1710418143, false, ButtonLambdas.contentLambdaU);
    public static final ComposableLambda contentLambdaF = ComposableLambdaKt.composableLambdaInstance(-1825090797, false, ButtonLambdas.contentLambdaV);
    public static final ComposableLambda contentLambdaG = ComposableLambdaKt.composableLambdaInstance(868594703, false, ButtonLambdas.contentLambdaW);
    public static final ComposableLambda contentLambdaH = ComposableLambdaKt.composableLambdaInstance(1390974556, false, ButtonLambdas.contentLambdaX);
    public static final ComposableLambda contentLambdaI = ComposableLambdaKt.composableLambdaInstance(1642521862, false, ButtonLambdas.contentLambdaY);
    public static final ComposableLambda contentLambdaJ = ComposableLambdaKt.composableLambdaInstance(1138386963, false, ButtonLambdas.contentLambdaK);
    public static final ComposableLambda contentLambdaK = ComposableLambdaKt.composableLambdaInstance(-2005412533, false, TelegramGuideButtonContent.instance);
    public static final ComposableLambda contentLambdaL = ComposableLambdaKt.composableLambdaInstance(261319723, false, SaveTelegramButtonLambda.INSTANCE);
    public static final ComposableLambda contentLambdaM = ComposableLambdaKt.composableLambdaInstance(-1761901764, false, AddCustomButtonLambda.INSTANCE);
    /**
     * The key -491575787 is the same number InfoIconContent passes to traceEventStart, so the
     * group and the trace refer to the same body; if one key changes, the other should change with
     * it.
     */
    public static final ComposableLambda contentLambdaN = ComposableLambdaKt.composableLambdaInstance(-491575787, false, InfoIconContent.INSTANCE);
    /**
     * The key -352570548 likewise matches the one in ErrorIconContent's trace call.
     */
    public static final ComposableLambda contentLambdaO = ComposableLambdaKt.composableLambdaInstance(-352570548, false, ErrorIconContent.INSTANCE);
    public static final ComposableLambda contentLambdaP = ComposableLambdaKt.composableLambdaInstance(1578310754, false, DashboardStrings.contentLambdaL);
    public static final ComposableLambda contentLambdaQ = ComposableLambdaKt.composableLambdaInstance(704645152, false, DashboardStrings.contentLambdaM);
    public static final ComposableLambda contentLambdaR = ComposableLambdaKt.composableLambdaInstance(-561096453, false, ButtonLambdas.contentLambdaL);
    public static final ComposableLambda contentLambdaS = ComposableLambdaKt.composableLambdaInstance(-1177243550, false, ButtonLambdas.contentLambdaM);
    public static final ComposableLambda contentLambdaT = ComposableLambdaKt.composableLambdaInstance(-1029222069, false, ButtonLambdas.contentLambdaO);
    public static final ComposableLambda contentLambdaU = ComposableLambdaKt.composableLambdaInstance(213061854, false, ButtonLambdas.contentLambdaP);
    public static final ComposableLambda contentLambdaV = ComposableLambdaKt.composableLambdaInstance(1621796458, false, ButtonLambdas.contentLambdaQ);
    public static final ComposableLambda contentLambdaW = ComposableLambdaKt.composableLambdaInstance(-1430886915, false, ButtonLambdas.contentLambdaR);
    public static final ComposableLambda contentLambdaX = ComposableLambdaKt.composableLambdaInstance(803647291, false, DashboardStrings.contentLambdaN);
    /**
     * SaveButtonContent and the other bodies given by INSTANCE or instance are single objects, so
     * each wrapper here always holds the same body.
     */
    public static final ComposableLambda contentLambdaY = ComposableLambdaKt.composableLambdaInstance(1294938856, false, SaveButtonContent.INSTANCE);
    public static final ComposableLambda contentLambdaZ = ComposableLambdaKt.composableLambdaInstance(1176340256, false, DashboardStrings.contentLambdaO);
    /**
     * Preview action bodies are wrapped in the same way and are created eagerly on first access,
     * like every other entry.
     */
    public static final ComposableLambda contentLambdaAA = ComposableLambdaKt.composableLambdaInstance(-769947541, false, PreviewInfoAction.instance);
    public static final ComposableLambda contentLambdaAB = ComposableLambdaKt.composableLambdaInstance(364764052, false, PreviewWarningAction.instance);
    public static final ComposableLambda contentLambdaAC = ComposableLambdaKt.composableLambdaInstance(-1545297532, false, OpenSystemSettingsButtonLambda.INSTANCE);
    public static final ComposableLambda contentLambdaAD = ComposableLambdaKt.composableLambdaInstance(-47662802, false, DashboardStrings.contentLambdaP);
    public static final ComposableLambda contentLambdaAE = ComposableLambdaKt.composableLambdaInstance(-1855078495, false, DashboardStrings.contentLambdaQ);
    public static final ComposableLambda contentLambdaAF = ComposableLambdaKt.composableLambdaInstance(-1831651045, false, DashboardStrings.contentLambdaR);
    /**
     * The remaining fields are named by role (navigation and action icons, token and chat ID field
     * labels, button contents) rather than by letter. Renaming any of them means updating every
     * reader.
     */
    public static final ComposableLambda navigationIcon = ComposableLambdaKt.composableLambdaInstance(-1438368448, false, ButtonLambdas.navigationIcon);
    public static final ComposableLambda actionButtonIcon = ComposableLambdaKt.composableLambdaInstance(-1060555536, false, ButtonLambdas.actionButtonIcon);
    public static final ComposableLambda tokenLabel = ComposableLambdaKt.composableLambdaInstance(717730332, false, ButtonLambdas.tokenLabel);
    public static final ComposableLambda tokenSupportingText = ComposableLambdaKt.composableLambdaInstance(-2101689063, false, ButtonLambdas.tokenSupportingText);
    public static final ComposableLambda chatIdLabel = ComposableLambdaKt.composableLambdaInstance(-69134634, false, ButtonLambdas.chatIdLabel);
    public static final ComposableLambda chatIdSupportingText = ComposableLambdaKt.composableLambdaInstance(1670404636, false, ButtonLambdas.chatIdSupportingText);
    public static final ComposableLambda outlinedActionContent = ComposableLambdaKt.composableLambdaInstance(1488465039, false, ButtonLambdas.outlinedActionContent);
    public static final ComposableLambda saveButtonContent = ComposableLambdaKt.composableLambdaInstance(1764574585, false, ButtonLambdas.saveButtonContent);
    public static final ComposableLambda textButtonContent = ComposableLambdaKt.composableLambdaInstance(832385143, false, ButtonLambdas.textButtonContent);
    public static final ComposableLambda customRuleButtonContent = ComposableLambdaKt.composableLambdaInstance(-346643624, false, ButtonLambdas.customRuleButtonContent);
    /**
     * Every key in this class is distinct. Keeping keys distinct keeps each body's group
     * separately identifiable to Compose.
     */
    public static final ComposableLambda customRuleButtonLambda = ComposableLambdaKt.composableLambdaInstance(-440897740, false, ButtonLambdas.customRuleButtonLambda);
}
