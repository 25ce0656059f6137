/*
 * Resolves every icon name the screens ask for to a Material vector, as static property getters
 * and functions on one object. Most names return a fixed Icons.Filled or Icons.AutoMirrored.Filled
 * vector, and many names share one vector, so editing a line changes only that name. Seventeen
 * functions share a private Circle placeholder, and ten nullable vars hold vectors that other code
 * stores. Those vars are the only state, and no call order is needed: any member can be read at
 * any time, from Kotlin or, through JvmStatic, as a static member from Java.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Print
import androidx.compose.material.icons.automirrored.filled.AltRoute
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.Article
import androidx.compose.material.icons.automirrored.filled.Backspace
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.automirrored.filled.Comment
import androidx.compose.material.icons.automirrored.filled.CompareArrows
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.automirrored.filled.InsertDriveFile
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.Label
import androidx.compose.material.icons.automirrored.filled.LastPage
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.automirrored.filled.ListAlt
import androidx.compose.material.icons.automirrored.filled.Login
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.automirrored.filled.ManageSearch
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.automirrored.filled.NavigateBefore
import androidx.compose.material.icons.automirrored.filled.NavigateNext
import androidx.compose.material.icons.automirrored.filled.Note
import androidx.compose.material.icons.automirrored.filled.NoteAdd
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.automirrored.filled.PlaylistAddCheck
import androidx.compose.material.icons.automirrored.filled.ReceiptLong
import androidx.compose.material.icons.automirrored.filled.Rule
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddCard
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.AutoDelete
import androidx.compose.material.icons.filled.AutoFixHigh
import androidx.compose.material.icons.filled.Autorenew
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.Bookmarks
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Casino
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.ClearAll
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.Collections
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.ContactMail
import androidx.compose.material.icons.filled.ContactPhone
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.CopyAll
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.DataUsage
import androidx.compose.material.icons.filled.Dataset
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Deselect
import androidx.compose.material.icons.filled.DesignServices
import androidx.compose.material.icons.filled.DeviceHub
import androidx.compose.material.icons.filled.Devices
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.Domain
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.EventBusy
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.FileCopy
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.FileUpload
import androidx.compose.material.icons.filled.FilterAltOff
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material.icons.filled.FirstPage
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.FormatSize
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material.icons.filled.GppBad
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.HideImage
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material.icons.filled.HowToReg
import androidx.compose.material.icons.filled.Https
import androidx.compose.material.icons.filled.Hub
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.ImportExport
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Lan
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.LinkOff
import androidx.compose.material.icons.filled.LocalOffer
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.ManageAccounts
import androidx.compose.material.icons.filled.Memory
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoneyOff
import androidx.compose.material.icons.filled.MonitorHeart
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.NetworkCheck
import androidx.compose.material.icons.filled.NetworkPing
import androidx.compose.material.icons.filled.NotificationImportant
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material.icons.filled.Numbers
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Password
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.PersonOff
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Power
import androidx.compose.material.icons.filled.PriorityHigh
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.Radar
import androidx.compose.material.icons.filled.RadioButtonChecked
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.RemoveCircleOutline
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.material.icons.filled.Route
import androidx.compose.material.icons.filled.Router
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Sensors
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SettingsEthernet
import androidx.compose.material.icons.filled.SettingsInputAntenna
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.SignalCellularAlt
import androidx.compose.material.icons.filled.SmartToy
import androidx.compose.material.icons.filled.Smartphone
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material.icons.filled.Style
import androidx.compose.material.icons.filled.SubdirectoryArrowRight
import androidx.compose.material.icons.filled.Summarize
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.material.icons.filled.Timeline
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.ToggleOff
import androidx.compose.material.icons.filled.ToggleOn
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material.icons.filled.Troubleshoot
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material.icons.filled.Update
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.filled.VpnKey
import androidx.compose.material.icons.filled.VpnLock
import androidx.compose.material.icons.filled.Wallpaper
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.Widgets
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material.icons.filled.WifiOff
import androidx.compose.material.icons.filled.WifiTethering
import androidx.compose.material.icons.filled.ZoomOut
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The app's icons, each a Material icon from material-icons-extended. Members keep the names and
 * the form (property or function) their callers use; all are static for the Java callers.
 */
object AppIcons {
    // Neither the name nor the use site says which icon.
    private val placeholder: ImageVector get() = Icons.Filled.Circle

    /**
     * A custom getter, not a stored field, so each read goes through Icons.Filled.Add; Java calls
     * it as the static getAdd(). Six members return this vector: Add, Plus, add(), addIcon(),
     * addDeviceIcon() and newConnection().
     */
    @JvmStatic val Add: ImageVector get() = Icons.Filled.Add
    /**
     * From the AutoMirrored set, which flips the drawing in right-to-left layouts so the arrow
     * keeps pointing toward the start edge; arrowBack(), back(), backArrow() and backIcon() return
     * the same vector.
     */
    @JvmStatic val ArrowBack: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack
    /**
     * KeyboardArrowLeft is auto-mirrored as well, so in a right-to-left layout it is drawn
     * pointing right; the name gives the start direction, not a fixed side of the screen.
     */
    @JvmStatic val arrowLeft: ImageVector get() = Icons.AutoMirrored.Filled.KeyboardArrowLeft
    /**
     * Mirrored like arrowLeft, so it points left in right-to-left layouts; ChevronRight further
     * down comes from the plain Filled set and gets no such flip.
     */
    @JvmStatic val arrowRight: ImageVector get() = Icons.AutoMirrored.Filled.KeyboardArrowRight
    /**
     * Property twin of the assignCustomer() function, both giving PersonAdd; the getter compiles
     * to getAssignCustomer, so the two names do not collide on the JVM. addUser() and
     * customerAssign() give the same vector.
     */
    @JvmStatic val assignCustomer: ImageVector get() = Icons.Filled.PersonAdd
    /**
     * Same vector as barChart() and statsIcon(); the names differ only in case and in property
     * versus function form.
     */
    @JvmStatic val BarChart: ImageVector get() = Icons.Filled.BarChart
    /**
     * Check also backs applyIcon(), checkIcon(), checkMark(), selectedCheck() and selectedIcon().
     */
    @JvmStatic val Check: ImageVector get() = Icons.Filled.Check
    /**
     * Plain Filled ChevronRight, with no automatic right-to-left flip; dashboardTrailingIcon() and
     * rowTrailingIcon() return it too.
     */
    @JvmStatic val ChevronRight: ImageVector get() = Icons.Filled.ChevronRight
    /**
     * The clear property and the clear() function coexist because the getter is named getClear.
     * clearField, searchClear and clearIcon() also give Clear, while close() and closeIcon() give
     * the different Close vector.
     */
    @JvmStatic val clear: ImageVector get() = Icons.Filled.Clear
    /**
     * Another name for Clear; editing this line changes only clearField, not its siblings.
     */
    @JvmStatic val clearField: ImageVector get() = Icons.Filled.Clear
    /**
     * Cloud also backs remoteAccess in both forms, but remoteAccessIcon() gives VpnLock, so the
     * three remote-access names do not change together.
     */
    @JvmStatic val Cloud: ImageVector get() = Icons.Filled.Cloud
    /**
     * No other member returns CloudDownload; download() and Download give the plain Download
     * vector instead.
     */
    @JvmStatic val cloudDownload: ImageVector get() = Icons.Filled.CloudDownload
    /**
     * The only CloudOff member; no function returns it.
     */
    @JvmStatic val CloudOff: ImageVector get() = Icons.Filled.CloudOff
    /**
     * Auto-mirrored, so it flips in right-to-left layouts; comment() and commentIcon() return the
     * same vector.
     */
    @JvmStatic val Comment: ImageVector get() = Icons.AutoMirrored.Filled.Comment
    /**
     * ContentCopy is also returned by contentCopy(), copy(), copyIcon() and copyIpIcon();
     * copyAllIcon() gives CopyAll and Duplicate gives FileCopy.
     */
    @JvmStatic val ContentCopy: ImageVector get() = Icons.Filled.ContentCopy
    /**
     * The Dashboard property compiles to getDashboard and the Dashboard() function keeps its name,
     * so both exist side by side; dashboardIcon() is a third route to the same vector.
     */
    @JvmStatic val Dashboard: ImageVector get() = Icons.Filled.Dashboard
    /**
     * The Delete property, Delete() and delete() all give Icons.Filled.Delete; the two functions
     * are separate JVM methods that differ only in case.
     */
    @JvmStatic val Delete: ImageVector get() = Icons.Filled.Delete
    /**
     * deleteIcon exists as both property and function. With Remove and removeCustomIcon() they
     * share the Delete vector, while deletedIcon() gives DeleteForever and bulkDelete() gives
     * DeleteSweep.
     */
    @JvmStatic val deleteIcon: ImageVector get() = Icons.Filled.Delete
    /**
     * Shared with dnsIcon() and serversIcon().
     */
    @JvmStatic val Dns: ImageVector get() = Icons.Filled.Dns
    /**
     * Download, shared with download() and downloadIcon(); exportIcon() and exportCsvIcon() use
     * FileDownload instead.
     */
    @JvmStatic val Download: ImageVector get() = Icons.Filled.Download
    /**
     * FileCopy, not ContentCopy, so duplicating and copying draw different icons; duplicateIcon()
     * matches this one.
     */
    @JvmStatic val Duplicate: ImageVector get() = Icons.Filled.FileCopy
    /**
     * Edit, shared with edit() and editIcon().
     */
    @JvmStatic val Edit: ImageVector get() = Icons.Filled.Edit
    /**
     * Email, shared with email(); contactMailIcon() uses ContactMail.
     */
    @JvmStatic val Email: ImageVector get() = Icons.Filled.Email
    /**
     * The property and the function both named errorIcon give Error, as do error() and
     * failureIcon(); Stopped uses ErrorOutline.
     */
    @JvmStatic val errorIcon: ImageVector get() = Icons.Filled.Error
    /**
     * ExpandLess also backs ActiveIcons in both forms, ExpandActive() and collapseIcon(). Each
     * line names its own vector, so editing one leaves the rest alone.
     */
    @JvmStatic val ExpandLess: ImageVector get() = Icons.Filled.ExpandLess
    /**
     * ExpandMore backs expandIcon() and both forms of Details and DetailsIcon; detailsIcon() with
     * a lower-case d is a separate method giving Info.
     */
    @JvmStatic val ExpandMore: ImageVector get() = Icons.Filled.ExpandMore
    /**
     * The only FormatSize member.
     */
    @JvmStatic val fontSizeIcon: ImageVector get() = Icons.Filled.FormatSize
    /**
     * Auto-mirrored ArrowForward, the same vector as arrowForward().
     */
    @JvmStatic val forwardIcon: ImageVector get() = Icons.AutoMirrored.Filled.ArrowForward
    /**
     * HardDrive and Storage are two names for the one Storage vector.
     */
    @JvmStatic val HardDrive: ImageVector get() = Icons.Filled.Storage
    /**
     * Shared with iconElementIcon(); galleryActionIcon() and UploadIcons() use PhotoLibrary
     * instead.
     */
    @JvmStatic val ImageIcon: ImageVector get() = Icons.Filled.Image
    /**
     * Info as a property; seven functions below also return Info.
     */
    @JvmStatic val Info: ImageVector get() = Icons.Filled.Info
    /**
     * Auto-mirrored PlaylistAdd; bulkEnableIcon() uses PlaylistAddCheck from the same mirrored
     * set.
     */
    @JvmStatic val ListPlus: ImageVector get() = Icons.AutoMirrored.Filled.PlaylistAdd
    /**
     * The only LocationOn member.
     */
    @JvmStatic val Location: ImageVector get() = Icons.Filled.LocationOn
    /**
     * Lock and lockIcon give one vector, as do access() and readOnlyIcon() further down.
     */
    @JvmStatic val Lock: ImageVector get() = Icons.Filled.Lock
    /**
     * The same Lock vector as the Lock property one line up.
     */
    @JvmStatic val lockIcon: ImageVector get() = Icons.Filled.Lock
    /**
     * Auto-mirrored Login, shared with loginButtonIcon() and loginIcon(); closeSession uses the
     * mirrored Logout.
     */
    @JvmStatic val Login: ImageVector get() = Icons.AutoMirrored.Filled.Login
    /**
     * MoreVert has five names here: this property, more(), moreIcon(), MoreOptionsIcon() and
     * moreVert().
     */
    @JvmStatic val MoreVert: ImageVector get() = Icons.Filled.MoreVert
    /**
     * networkTreeIcon is also a function. AccountTree backs nine names in all, among them Parent,
     * parent(), parentIcon(), graphIcon(), HierarchyScan(), networkMap() and rootIcon().
     */
    @JvmStatic val networkTreeIcon: ImageVector get() = Icons.Filled.AccountTree
    /**
     * Auto-mirrored Note; NoteAdd next to it comes from the same mirrored set.
     */
    @JvmStatic val Note: ImageVector get() = Icons.AutoMirrored.Filled.Note
    /**
     * Auto-mirrored NoteAdd, used by no other member.
     */
    @JvmStatic val NoteAdd: ImageVector get() = Icons.AutoMirrored.Filled.NoteAdd
    /**
     * Shared with alertsIcon(); notifications() and notificationIcon() give plain Notifications.
     */
    @JvmStatic val NotificationsActive: ImageVector get() = Icons.Filled.NotificationsActive
    /**
     * Password, shared with passwordIcon(); secretIcon() and key() use Key instead.
     */
    @JvmStatic val Password: ImageVector get() = Icons.Filled.Password
    /**
     * Person backs customer(), customerIcon(), person(), personIcon(), userIcon() and
     * usernameIcon(); Customer and Account() use AccountCircle instead.
     */
    @JvmStatic val Person: ImageVector get() = Icons.Filled.Person
    /**
     * Plain Phone; contact() gives ContactPhone.
     */
    @JvmStatic val Phone: ImageVector get() = Icons.Filled.Phone
    /**
     * Another name for Add, giving the same vector.
     */
    @JvmStatic val Plus: ImageVector get() = Icons.Filled.Add
    /**
     * The only AttachMoney member; owes() uses MoneyOff and payments() uses Payments.
     */
    @JvmStatic val price: ImageVector get() = Icons.Filled.AttachMoney
    /**
     * The only member returning RestartAlt.
     */
    @JvmStatic val rebootIcon: ImageVector get() = Icons.Filled.RestartAlt
    /**
     * Shared with refreshIcon() and errorActionIcon().
     */
    @JvmStatic val Refresh: ImageVector get() = Icons.Filled.Refresh
    /**
     * Router backs nine names, among them BrandIcon, onboardingFirst, appLogo(), nasIcon(),
     * onboardingIcon(), router() and routerIcon().
     */
    @JvmStatic val Router: ImageVector get() = Icons.Filled.Router
    /**
     * Shared with saveIcon(); savedIcon() gives CheckCircle, not Save.
     */
    @JvmStatic val Save: ImageVector get() = Icons.Filled.Save
    /**
     * A third name for Clear, next to clear and clearField.
     */
    @JvmStatic val searchClear: ImageVector get() = Icons.Filled.Clear
    /**
     * searchIcon() and search() also give Search; searchOff() gives SearchOff.
     */
    @JvmStatic val searchIcon: ImageVector get() = Icons.Filled.Search
    /**
     * Settings as a property, Settings(), settings(), settingsIcon() and hostsSettingsIcon() all
     * give Icons.Filled.Settings.
     */
    @JvmStatic val Settings: ImageVector get() = Icons.Filled.Settings
    /**
     * Group backs SharedUsers, group(), groupIcon(), sharedUsersIcon() and shared();
     * overrideShared uses the plural Groups vector.
     */
    @JvmStatic val SharedUsers: ImageVector get() = Icons.Filled.Group
    /**
     * Auto-mirrored Sort, as is sortIcon(); the sort-direction functions use the unmirrored
     * vertical arrows.
     */
    @JvmStatic val Sort: ImageVector get() = Icons.AutoMirrored.Filled.Sort
    /**
     * Storage again, identical to HardDrive.
     */
    @JvmStatic val Storage: ImageVector get() = Icons.Filled.Storage
    /**
     * The only Terminal member.
     */
    @JvmStatic val Terminal: ImageVector get() = Icons.Filled.Terminal
    /**
     * Shared with uploadIcon(); UploadIcons() with a capital U gives PhotoLibrary.
     */
    @JvmStatic val Upload: ImageVector get() = Icons.Filled.Upload
    /**
     * VerifiedUser differs from badgeIcon(), which gives Verified.
     */
    @JvmStatic val VerifiedUser: ImageVector get() = Icons.Filled.VerifiedUser
    /**
     * VpnKey also backs vpnIcon() and radiusIcon(); remoteAccessIcon() uses VpnLock.
     */
    @JvmStatic val Vpn: ImageVector get() = Icons.Filled.VpnKey
    /**
     * The warning property and warning() share Warning with alert() and warningIcon(); alertIcon
     * gives NotificationImportant.
     */
    @JvmStatic val warning: ImageVector get() = Icons.Filled.Warning
    /**
     * Wifi backs wifi, Wireless, onboardingSecond and wirelessIcon(); wifiOff() gives WifiOff.
     */
    @JvmStatic val wifi: ImageVector get() = Icons.Filled.Wifi
    /**
     * The same vector as wifi; the two properties differ only in name.
     */
    @JvmStatic val Wireless: ImageVector get() = Icons.Filled.Wifi

    // Picked from the use site; the name alone does not say which icon.
    @JvmStatic val accessPointIcon: ImageVector get() = Icons.Filled.SettingsInputAntenna
    /**
     * A single ExpandLess vector despite the plural; a function of the same name returns it too,
     * and activeIcon() gives CheckCircle.
     */
    @JvmStatic val ActiveIcons: ImageVector get() = Icons.Filled.ExpandLess
    /**
     * Shared with systemAlert(); alert() gives Warning, so the two alert names differ.
     */
    @JvmStatic val alertIcon: ImageVector get() = Icons.Filled.NotificationImportant
    /**
     * Router again; see the Router property for the other names that share it.
     */
    @JvmStatic val BrandIcon: ImageVector get() = Icons.Filled.Router
    /**
     * SettingsEthernet also backs interfaceIcon() and dhcpIcon(); bridgeIcon() gives DeviceHub
     * instead.
     */
    @JvmStatic val BridgePort: ImageVector get() = Icons.Filled.SettingsEthernet
    /**
     * Palette, shared with themeIcon().
     */
    @JvmStatic val CardTheme: ImageVector get() = Icons.Filled.Palette
    /**
     * A third property giving Router.
     */
    @JvmStatic val Cisco: ImageVector get() = Icons.Filled.Router
    /**
     * Auto-mirrored Logout, so it flips in right-to-left layouts; no other member returns it.
     */
    @JvmStatic val closeSession: ImageVector get() = Icons.AutoMirrored.Filled.Logout
    /**
     * Description, the same as config().
     */
    @JvmStatic val Config: ImageVector get() = Icons.Filled.Description
    /**
     * NetworkCheck, unlike pingIcon(), which gives NetworkPing.
     */
    @JvmStatic val connectivityIcon: ImageVector get() = Icons.Filled.NetworkCheck
    /**
     * AccountCircle, shared with Account(); customer() and customerIcon() use Person.
     */
    @JvmStatic val Customer: ImageVector get() = Icons.Filled.AccountCircle
    /**
     * Backup, the vector that autoBackupIcon() and backupIcon() give; dataIcon() uses Dataset.
     */
    @JvmStatic val Data: ImageVector get() = Icons.Filled.Backup
    /**
     * Details and DetailsIcon both give ExpandMore, and each has a function twin of the same name.
     */
    @JvmStatic val Details: ImageVector get() = Icons.Filled.ExpandMore
    @JvmStatic val DetailsIcon: ImageVector get() = Icons.Filled.ExpandMore
    /**
     * Block backs Disable, disabled(), disabledIcon(), disableIcon(), blockIcon() and
     * blockedRouteIcon().
     */
    @JvmStatic val Disable: ImageVector get() = Icons.Filled.Block
    /**
     * CheckCircle backs nine names, including EnabledIcon, SelectedIcon, enable(), confirmIcon(),
     * successIcon(), activeIcon() and savedIcon().
     */
    @JvmStatic val EnabledIcon: ImageVector get() = Icons.Filled.CheckCircle
    /**
     * Notifications, shared with notificationIcon() and notifications().
     */
    @JvmStatic val GenericEvent: ImageVector get() = Icons.Filled.Notifications
    /**
     * Devices, shared with devicesIcon() and Hosts().
     */
    @JvmStatic val hostIcon: ImageVector get() = Icons.Filled.Devices
    /**
     * WifiTethering, shared with hotspotIcon().
     */
    @JvmStatic val HotspotVec: ImageVector get() = Icons.Filled.WifiTethering
    /**
     * Lan backs IpAddress, ipIcon(), VLAN() and vlan(); the last two are separate methods that
     * differ in case.
     */
    @JvmStatic val IpAddress: ImageVector get() = Icons.Filled.Lan
    /**
     * Tune, shared with advancedIcon().
     */
    @JvmStatic val LimitRow: ImageVector get() = Icons.Filled.Tune
    /**
     * GppBad, shared with rogueDhcp().
     */
    @JvmStatic val loginFailureIcon: ImageVector get() = Icons.Filled.GppBad
    /**
     * MonitorHeart, used by no other member.
     */
    @JvmStatic val Monitoring: ImageVector get() = Icons.Filled.MonitorHeart
    /**
     * The onboarding properties sit in alphabetical order, so the source reads first, fourth,
     * second, third; by step they give Router, Wifi, People and Security.
     */
    @JvmStatic val onboardingFirst: ImageVector get() = Icons.Filled.Router
    @JvmStatic val onboardingFourth: ImageVector get() = Icons.Filled.Security
    @JvmStatic val onboardingSecond: ImageVector get() = Icons.Filled.Wifi
    @JvmStatic val onboardingThird: ImageVector get() = Icons.Filled.People
    /**
     * Groups, the plural vector; SharedUsers and the other shared names use Group.
     */
    @JvmStatic val overrideShared: ImageVector get() = Icons.Filled.Groups
    /**
     * AccountTree again; the lower-case parent() and parentIcon() return it too.
     */
    @JvmStatic val Parent: ImageVector get() = Icons.Filled.AccountTree
    /**
     * AdminPanelSettings, used by no other member.
     */
    @JvmStatic val permissionsIcon: ImageVector get() = Icons.Filled.AdminPanelSettings
    /**
     * Power, shared with connectIcon().
     */
    @JvmStatic val PlugIn: ImageVector get() = Icons.Filled.Power
    /**
     * LocalOffer, used by no other member.
     */
    @JvmStatic val PriceRibbon: ImageVector get() = Icons.Filled.LocalOffer
    /**
     * Property twin of remoteAccess(), both giving Cloud.
     */
    @JvmStatic val remoteAccess: ImageVector get() = Icons.Filled.Cloud
    /**
     * Delete, while removeIcon() gives RemoveCircleOutline.
     */
    @JvmStatic val Remove: ImageVector get() = Icons.Filled.Delete
    /**
     * Radar, shared with scanIcon(), ipScanIcon() and probeIcon().
     */
    @JvmStatic val RogueActionIcon: ImageVector get() = Icons.Filled.Radar
    /**
     * Speed backs eight names: SectionHeader, bandwidthIcon(), rateIcon(), rateLimitIcon(),
     * formTitleIcon(), limitationIcon(), queueIcon() and queues().
     */
    @JvmStatic val SectionHeader: ImageVector get() = Icons.Filled.Speed
    /**
     * CheckCircle; the lower-case selectedIcon() gives Check, so the case of the first letter
     * changes the icon.
     */
    @JvmStatic val SelectedIcon: ImageVector get() = Icons.Filled.CheckCircle
    /**
     * History, also behind lastSeen(), historyIcon() and sessionsIcon().
     */
    @JvmStatic val sessionIcon: ImageVector get() = Icons.Filled.History
    /**
     * Schedule, also behind schedule(), timeIcon() and startTimeIcon(); endTimeIcon() uses
     * EventBusy.
     */
    @JvmStatic val startsWhen: ImageVector get() = Icons.Filled.Schedule
    /**
     * ErrorOutline, while stoppedIcon() gives Cancel, so the two stopped names draw differently.
     */
    @JvmStatic val Stopped: ImageVector get() = Icons.Filled.ErrorOutline
    /**
     * SwapVert, also behind trafficIcon() and transferIcon().
     */
    @JvmStatic val Swap: ImageVector get() = Icons.Filled.SwapVert
    /**
     * Public, also behind internetIcon() and exposureIcon().
     */
    @JvmStatic val TimeZone: ImageVector get() = Icons.Filled.Public
    /**
     * DataUsage, shared with dataUnitIcon().
     */
    @JvmStatic val Total: ImageVector get() = Icons.Filled.DataUsage

    /**
     * From here on members are functions: Kotlin calls them with parentheses, and Java calls the
     * static method of the same name with no get prefix. Info backs this one, info(), infoIcon(),
     * notice(), noticeIcon(), statusIcon() and detailsIcon().
     */
    @JvmStatic fun aboutButtonIcon(): ImageVector = Icons.Filled.Info
    @JvmStatic fun Account(): ImageVector = Icons.Filled.AccountCircle
    @JvmStatic fun accountLinkIcon(): ImageVector = Icons.Filled.Link
    /**
     * RadioButtonChecked; inactiveOption() and radioUnselectedIcon() give RadioButtonUnchecked.
     */
    @JvmStatic fun activeOption(): ImageVector = Icons.Filled.RadioButtonChecked
    @JvmStatic fun add(): ImageVector = Icons.Filled.Add
    /**
     * AddCard, shared with cardGenerator() and generatedIcon().
     */
    @JvmStatic fun addCardIcon(): ImageVector = Icons.Filled.AddCard
    @JvmStatic fun addDeviceIcon(): ImageVector = Icons.Filled.Add
    @JvmStatic fun addIcon(): ImageVector = Icons.Filled.Add
    @JvmStatic fun addUser(): ImageVector = Icons.Filled.PersonAdd
    /**
     * FilterList, shared with filter() and filterIcon(); clearFiltersIcon() gives FilterAltOff.
     */
    @JvmStatic fun advancedFilterIcon(): ImageVector = Icons.Filled.FilterList
    /**
     * Tune, the same vector as the LimitRow property.
     */
    @JvmStatic fun advancedIcon(): ImageVector = Icons.Filled.Tune
    @JvmStatic fun alert(): ImageVector = Icons.Filled.Warning
    @JvmStatic fun alertsIcon(): ImageVector = Icons.Filled.NotificationsActive
    @JvmStatic fun applyIcon(): ImageVector = Icons.Filled.Check
    @JvmStatic fun archive(): ImageVector = Icons.Filled.Archive
    /**
     * Auto-mirrored back arrow; back(), backArrow() and backIcon() follow and return the same
     * vector.
     */
    @JvmStatic fun arrowBack(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @JvmStatic fun arrowForward(): ImageVector = Icons.AutoMirrored.Filled.ArrowForward
    /**
     * Vertical arrows come from plain Filled, since up and down do not change with writing
     * direction; sortAscending() and sortAscendingIcon() share this one.
     */
    @JvmStatic fun ascendingIcon(): ImageVector = Icons.Filled.ArrowUpward
    @JvmStatic fun assignCustomer(): ImageVector = Icons.Filled.PersonAdd
    @JvmStatic fun autoBackupIcon(): ImageVector = Icons.Filled.Backup
    @JvmStatic fun autoDeleteIcon(): ImageVector = Icons.Filled.AutoDelete
    @JvmStatic fun back(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @JvmStatic fun backArrow(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @JvmStatic fun backIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    /**
     * Auto-mirrored Backspace, so it flips in right-to-left layouts.
     */
    @JvmStatic fun backspaceIcon(): ImageVector = Icons.AutoMirrored.Filled.Backspace
    @JvmStatic fun backupIcon(): ImageVector = Icons.Filled.Backup
    @JvmStatic fun bandwidthIcon(): ImageVector = Icons.Filled.Speed
    @JvmStatic fun barChart(): ImageVector = Icons.Filled.BarChart
    /**
     * The only Fingerprint member.
     */
    @JvmStatic fun biometricIcon(): ImageVector = Icons.Filled.Fingerprint
    @JvmStatic fun blockedRouteIcon(): ImageVector = Icons.Filled.Block
    @JvmStatic fun blockIcon(): ImageVector = Icons.Filled.Block
    /**
     * DeleteSweep, the same as bulkDeleteIcon().
     */
    @JvmStatic fun bulkDelete(): ImageVector = Icons.Filled.DeleteSweep
    @JvmStatic fun bulkDeleteIcon(): ImageVector = Icons.Filled.DeleteSweep
    /**
     * Auto-mirrored AltRoute, shared with bypassIcon().
     */
    @JvmStatic fun bypassed(): ImageVector = Icons.AutoMirrored.Filled.AltRoute
    @JvmStatic fun bypassIcon(): ImageVector = Icons.AutoMirrored.Filled.AltRoute
    @JvmStatic fun Camera(): ImageVector = Icons.Filled.CameraAlt
    /**
     * Cancel, the vector that stoppedIcon() returns as well.
     */
    @JvmStatic fun cancelIcon(): ImageVector = Icons.Filled.Cancel
    @JvmStatic fun cardGenerator(): ImageVector = Icons.Filled.AddCard
    /**
     * CreditCard, also behind Cards() and currentCardIcon().
     */
    @JvmStatic fun cardIcon(): ImageVector = Icons.Filled.CreditCard
    @JvmStatic fun Cards(): ImageVector = Icons.Filled.CreditCard
    @JvmStatic fun checkIcon(): ImageVector = Icons.Filled.Check
    @JvmStatic fun checkMark(): ImageVector = Icons.Filled.Check
    /**
     * Wallpaper; removeBackgroundIcon() uses HideImage.
     */
    @JvmStatic fun chooseBackgroundIcon(): ImageVector = Icons.Filled.Wallpaper
    @JvmStatic fun clear(): ImageVector = Icons.Filled.Clear
    /**
     * ClearAll, distinct from the Clear vector of clear().
     */
    @JvmStatic fun clearAll(): ImageVector = Icons.Filled.ClearAll
    @JvmStatic fun clearFiltersIcon(): ImageVector = Icons.Filled.FilterAltOff
    @JvmStatic fun clearIcon(): ImageVector = Icons.Filled.Clear
    /**
     * Close, shared with closeIcon(); clear() gives Clear.
     */
    @JvmStatic fun close(): ImageVector = Icons.Filled.Close
    @JvmStatic fun closeIcon(): ImageVector = Icons.Filled.Close
    @JvmStatic fun collapseIcon(): ImageVector = Icons.Filled.ExpandLess
    @JvmStatic fun comment(): ImageVector = Icons.AutoMirrored.Filled.Comment
    @JvmStatic fun commentIcon(): ImageVector = Icons.AutoMirrored.Filled.Comment
    /**
     * Auto-mirrored CompareArrows, the only member using it.
     */
    @JvmStatic fun compareIcon(): ImageVector = Icons.AutoMirrored.Filled.CompareArrows
    @JvmStatic fun confirmIcon(): ImageVector = Icons.Filled.CheckCircle
    @JvmStatic fun contact(): ImageVector = Icons.Filled.ContactPhone
    @JvmStatic fun contentCopy(): ImageVector = Icons.Filled.ContentCopy
    @JvmStatic fun copy(): ImageVector = Icons.Filled.ContentCopy
    @JvmStatic fun copyAllIcon(): ImageVector = Icons.Filled.CopyAll
    @JvmStatic fun copyIcon(): ImageVector = Icons.Filled.ContentCopy
    @JvmStatic fun copyIpIcon(): ImageVector = Icons.Filled.ContentCopy
    @JvmStatic fun currentCardIcon(): ImageVector = Icons.Filled.CreditCard
    @JvmStatic fun customer(): ImageVector = Icons.Filled.Person
    @JvmStatic fun customerAssign(): ImageVector = Icons.Filled.PersonAdd
    @JvmStatic fun customerIcon(): ImageVector = Icons.Filled.Person
    @JvmStatic fun Dashboard(): ImageVector = Icons.Filled.Dashboard
    @JvmStatic fun dashboardIcon(): ImageVector = Icons.Filled.Dashboard
    /**
     * DateRange is used by no other member.
     */
    @JvmStatic fun dateRange(): ImageVector = Icons.Filled.DateRange
    @JvmStatic fun Delete(): ImageVector = Icons.Filled.Delete
    @JvmStatic fun delete(): ImageVector = Icons.Filled.Delete
    @JvmStatic fun deletedIcon(): ImageVector = Icons.Filled.DeleteForever
    @JvmStatic fun deleteIcon(): ImageVector = Icons.Filled.Delete
    /**
     * ArrowDownward, shared with sortDescending() and sortDescendingIcon().
     */
    @JvmStatic fun descendingIcon(): ImageVector = Icons.Filled.ArrowDownward
    /**
     * The only Deselect member.
     */
    @JvmStatic fun deselectAllIcon(): ImageVector = Icons.Filled.Deselect
    /**
     * DesignServices, shared with editorTitleIcon().
     */
    @JvmStatic fun designerIcon(): ImageVector = Icons.Filled.DesignServices
    @JvmStatic fun devicesIcon(): ImageVector = Icons.Filled.Devices
    /**
     * Troubleshoot, shared with diagnosisIcon().
     */
    @JvmStatic fun diagnose(): ImageVector = Icons.Filled.Troubleshoot
    @JvmStatic fun diagnosisIcon(): ImageVector = Icons.Filled.Troubleshoot
    @JvmStatic fun disabled(): ImageVector = Icons.Filled.Block
    @JvmStatic fun disabledIcon(): ImageVector = Icons.Filled.Block
    @JvmStatic fun disableIcon(): ImageVector = Icons.Filled.Block
    /**
     * LinkOff, shared with disconnectIcon(); accountLinkIcon(), connectedIcon() and Link() give
     * Link.
     */
    @JvmStatic fun disconnect(): ImageVector = Icons.Filled.LinkOff
    @JvmStatic fun disconnectIcon(): ImageVector = Icons.Filled.LinkOff
    @JvmStatic fun dnsIcon(): ImageVector = Icons.Filled.Dns
    @JvmStatic fun download(): ImageVector = Icons.Filled.Download
    @JvmStatic fun downloadIcon(): ImageVector = Icons.Filled.Download
    @JvmStatic fun duplicateIcon(): ImageVector = Icons.Filled.FileCopy
    @JvmStatic fun edit(): ImageVector = Icons.Filled.Edit
    @JvmStatic fun editIcon(): ImageVector = Icons.Filled.Edit
    @JvmStatic fun email(): ImageVector = Icons.Filled.Email
    @JvmStatic fun enable(): ImageVector = Icons.Filled.CheckCircle
    @JvmStatic fun enabledIcon(): ImageVector = Icons.Filled.CheckCircle
    @JvmStatic fun enableIcon(): ImageVector = Icons.Filled.CheckCircle
    @JvmStatic fun error(): ImageVector = Icons.Filled.Error
    @JvmStatic fun errorIcon(): ImageVector = Icons.Filled.Error
    @JvmStatic fun expandIcon(): ImageVector = Icons.Filled.ExpandMore
    /**
     * FileDownload, shared with exportIcon(); this differs from the Download vector that
     * download() returns.
     */
    @JvmStatic fun exportCsvIcon(): ImageVector = Icons.Filled.FileDownload
    @JvmStatic fun exportIcon(): ImageVector = Icons.Filled.FileDownload
    @JvmStatic fun failureIcon(): ImageVector = Icons.Filled.Error
    /**
     * Auto-mirrored InsertDriveFile, whereas FileIcon() with a capital F is a separate method
     * giving Folder.
     */
    @JvmStatic fun fileIcon(): ImageVector = Icons.AutoMirrored.Filled.InsertDriveFile
    @JvmStatic fun filter(): ImageVector = Icons.Filled.FilterList
    @JvmStatic fun filterIcon(): ImageVector = Icons.Filled.FilterList
    /**
     * Security, also behind firewallRuleIcon(), securityIcon() and onboardingFourth.
     */
    @JvmStatic fun firewall(): ImageVector = Icons.Filled.Security
    /**
     * SystemUpdate, shared with systemUpdateIcon().
     */
    @JvmStatic fun firmware(): ImageVector = Icons.Filled.SystemUpdate
    /**
     * FirstPage comes from plain Filled, while lastPageIcon() uses the auto-mirrored LastPage.
     */
    @JvmStatic fun firstPageIcon(): ImageVector = Icons.Filled.FirstPage
    @JvmStatic fun folder(): ImageVector = Icons.Filled.Folder
    /**
     * Collections, shared with templateGalleryIcon().
     */
    @JvmStatic fun galleryIcon(): ImageVector = Icons.Filled.Collections
    @JvmStatic fun group(): ImageVector = Icons.Filled.Group
    @JvmStatic fun groupIcon(): ImageVector = Icons.Filled.Group
    /**
     * Auto-mirrored MenuBook, shared with guideTitleIcon().
     */
    @JvmStatic fun guideIcon(): ImageVector = Icons.AutoMirrored.Filled.MenuBook
    @JvmStatic fun guideTitleIcon(): ImageVector = Icons.AutoMirrored.Filled.MenuBook
    /**
     * Auto-mirrored HelpOutline, the only member using it.
     */
    @JvmStatic fun helpIcon(): ImageVector = Icons.AutoMirrored.Filled.HelpOutline
    /**
     * Lightbulb is used by no other member.
     */
    @JvmStatic fun hintIcon(): ImageVector = Icons.Filled.Lightbulb
    @JvmStatic fun Hosts(): ImageVector = Icons.Filled.Devices
    @JvmStatic fun hostsSettingsIcon(): ImageVector = Icons.Filled.Settings
    @JvmStatic fun hotspotIcon(): ImageVector = Icons.Filled.WifiTethering
    /**
     * FileUpload; the Upload vector of uploadIcon() is a different one.
     */
    @JvmStatic fun importButtonIcon(): ImageVector = Icons.Filled.FileUpload
    @JvmStatic fun inactiveOption(): ImageVector = Icons.Filled.RadioButtonUnchecked
    @JvmStatic fun info(): ImageVector = Icons.Filled.Info
    @JvmStatic fun infoIcon(): ImageVector = Icons.Filled.Info
    @JvmStatic fun interfaceIcon(): ImageVector = Icons.Filled.SettingsEthernet
    @JvmStatic fun internetIcon(): ImageVector = Icons.Filled.Public
    /**
     * Key, shared with secretIcon().
     */
    @JvmStatic fun key(): ImageVector = Icons.Filled.Key
    /**
     * Plain Filled KeyboardArrowDown; unlike arrowLeft and arrowRight, it does not come from the
     * auto-mirrored set.
     */
    @JvmStatic fun keyboardArrowDown(): ImageVector = Icons.Filled.KeyboardArrowDown
    @JvmStatic fun languageIcon(): ImageVector = Icons.Filled.Language
    @JvmStatic fun lastPageIcon(): ImageVector = Icons.AutoMirrored.Filled.LastPage
    @JvmStatic fun lastSeen(): ImageVector = Icons.Filled.History
    @JvmStatic fun legalIcon(): ImageVector = Icons.Filled.Gavel
    @JvmStatic fun Link(): ImageVector = Icons.Filled.Link
    /**
     * Auto-mirrored List; logToggleIcon() uses the mirrored ListAlt.
     */
    @JvmStatic fun listIcon(): ImageVector = Icons.AutoMirrored.Filled.List
    @JvmStatic fun loginButtonIcon(): ImageVector = Icons.AutoMirrored.Filled.Login
    @JvmStatic fun loginIcon(): ImageVector = Icons.AutoMirrored.Filled.Login
    /**
     * ManageAccounts, used by no other member.
     */
    @JvmStatic fun management(): ImageVector = Icons.Filled.ManageAccounts
    /**
     * Menu, shared with menuIcon() and one other function further down.
     */
    @JvmStatic fun menu(): ImageVector = Icons.Filled.Menu
    @JvmStatic fun menuIcon(): ImageVector = Icons.Filled.Menu
    @JvmStatic fun more(): ImageVector = Icons.Filled.MoreVert
    @JvmStatic fun moreIcon(): ImageVector = Icons.Filled.MoreVert
    @JvmStatic fun MoreOptionsIcon(): ImageVector = Icons.Filled.MoreVert
    @JvmStatic fun moreVert(): ImageVector = Icons.Filled.MoreVert
    @JvmStatic fun networkTreeIcon(): ImageVector = Icons.Filled.AccountTree
    @JvmStatic fun newConnection(): ImageVector = Icons.Filled.Add
    /**
     * Auto-mirrored NavigateNext; previousPageIcon() uses the mirrored NavigateBefore.
     */
    @JvmStatic fun nextPageIcon(): ImageVector = Icons.AutoMirrored.Filled.NavigateNext
    @JvmStatic fun notice(): ImageVector = Icons.Filled.Info
    @JvmStatic fun noticeIcon(): ImageVector = Icons.Filled.Info
    @JvmStatic fun notificationIcon(): ImageVector = Icons.Filled.Notifications
    @JvmStatic fun notifications(): ImageVector = Icons.Filled.Notifications
    /**
     * HourglassEmpty, shared with pendingIcon().
     */
    @JvmStatic fun notReady(): ImageVector = Icons.Filled.HourglassEmpty
    @JvmStatic fun passwordIcon(): ImageVector = Icons.Filled.Password
    @JvmStatic fun payments(): ImageVector = Icons.Filled.Payments
    /**
     * PictureAsPdf, used by no other member.
     */
    @JvmStatic fun pdfArchiveIcon(): ImageVector = Icons.Filled.PictureAsPdf
    @JvmStatic fun pendingIcon(): ImageVector = Icons.Filled.HourglassEmpty
    @JvmStatic fun person(): ImageVector = Icons.Filled.Person
    @JvmStatic fun personIcon(): ImageVector = Icons.Filled.Person
    /**
     * PersonOff, used by no other member.
     */
    @JvmStatic fun personOff(): ImageVector = Icons.Filled.PersonOff
    /**
     * NetworkPing, used by no other member.
     */
    @JvmStatic fun pingIcon(): ImageVector = Icons.Filled.NetworkPing
    @JvmStatic fun previousPageIcon(): ImageVector = Icons.AutoMirrored.Filled.NavigateBefore
    @JvmStatic fun radioUnselectedIcon(): ImageVector = Icons.Filled.RadioButtonUnchecked
    @JvmStatic fun rateIcon(): ImageVector = Icons.Filled.Speed
    @JvmStatic fun rateLimitIcon(): ImageVector = Icons.Filled.Speed
    @JvmStatic fun refreshIcon(): ImageVector = Icons.Filled.Refresh
    @JvmStatic fun removeBackgroundIcon(): ImageVector = Icons.Filled.HideImage
    /**
     * RemoveCircleOutline, unlike the Remove property, which gives Delete.
     */
    @JvmStatic fun removeIcon(): ImageVector = Icons.Filled.RemoveCircleOutline
    /**
     * Assessment, used by no other member.
     */
    @JvmStatic fun reports(): ImageVector = Icons.Filled.Assessment
    @JvmStatic fun router(): ImageVector = Icons.Filled.Router
    @JvmStatic fun routerIcon(): ImageVector = Icons.Filled.Router
    /**
     * Auto-mirrored Rule, used by no other member.
     */
    @JvmStatic fun rule(): ImageVector = Icons.AutoMirrored.Filled.Rule
    @JvmStatic fun saveIcon(): ImageVector = Icons.Filled.Save
    @JvmStatic fun scanIcon(): ImageVector = Icons.Filled.Radar
    @JvmStatic fun schedule(): ImageVector = Icons.Filled.Schedule
    /**
     * Code, used by no other member.
     */
    @JvmStatic fun scriptIcon(): ImageVector = Icons.Filled.Code
    @JvmStatic fun search(): ImageVector = Icons.Filled.Search
    @JvmStatic fun searchIcon(): ImageVector = Icons.Filled.Search
    @JvmStatic fun searchOff(): ImageVector = Icons.Filled.SearchOff
    @JvmStatic fun secretIcon(): ImageVector = Icons.Filled.Key
    @JvmStatic fun selectedCheck(): ImageVector = Icons.Filled.Check
    @JvmStatic fun selectedIcon(): ImageVector = Icons.Filled.Check
    /**
     * Auto-mirrored Send, shared with one function further down.
     */
    @JvmStatic fun send(): ImageVector = Icons.AutoMirrored.Filled.Send
    @JvmStatic fun Settings(): ImageVector = Icons.Filled.Settings
    @JvmStatic fun settings(): ImageVector = Icons.Filled.Settings
    @JvmStatic fun settingsIcon(): ImageVector = Icons.Filled.Settings
    /**
     * Share, shared with shareIcon().
     */
    @JvmStatic fun share(): ImageVector = Icons.Filled.Share
    @JvmStatic fun sharedUsersIcon(): ImageVector = Icons.Filled.Group
    @JvmStatic fun shareIcon(): ImageVector = Icons.Filled.Share
    /**
     * printIcon() and openInNewIcon() sit outside the alphabetical run; Print comes from plain
     * Filled and OpenInNew from the auto-mirrored set.
     */
    @JvmStatic fun printIcon(): ImageVector = Icons.Filled.Print
    @JvmStatic fun openInNewIcon(): ImageVector = Icons.AutoMirrored.Filled.OpenInNew
    @JvmStatic fun shield(): ImageVector = Icons.Filled.Shield
    /**
     * SignalCellularAlt, used by no other member.
     */
    @JvmStatic fun signal(): ImageVector = Icons.Filled.SignalCellularAlt
    @JvmStatic fun sortAscending(): ImageVector = Icons.Filled.ArrowUpward
    @JvmStatic fun sortAscendingIcon(): ImageVector = Icons.Filled.ArrowUpward
    @JvmStatic fun sortDescending(): ImageVector = Icons.Filled.ArrowDownward
    @JvmStatic fun sortDescendingIcon(): ImageVector = Icons.Filled.ArrowDownward
    @JvmStatic fun sortIcon(): ImageVector = Icons.AutoMirrored.Filled.Sort
    /**
     * PlayArrow; stopIcon() gives Stop.
     */
    @JvmStatic fun startIcon(): ImageVector = Icons.Filled.PlayArrow
    @JvmStatic fun statsIcon(): ImageVector = Icons.Filled.BarChart
    @JvmStatic fun stopIcon(): ImageVector = Icons.Filled.Stop
    @JvmStatic fun successIcon(): ImageVector = Icons.Filled.CheckCircle
    @JvmStatic fun summaryIcon(): ImageVector = Icons.Filled.Summarize
    @JvmStatic fun supportIcon(): ImageVector = Icons.Filled.SupportAgent
    /**
     * Sync, the same vector as syncIcon().
     */
    @JvmStatic fun SyncOutline(): ImageVector = Icons.Filled.Sync
    @JvmStatic fun themeIcon(): ImageVector = Icons.Filled.Palette
    @JvmStatic fun timeIcon(): ImageVector = Icons.Filled.Schedule
    /**
     * Timer, also behind uptimeIcon() and activeSession().
     */
    @JvmStatic fun Timer(): ImageVector = Icons.Filled.Timer
    /**
     * Https, used by no other member.
     */
    @JvmStatic fun tlsIcon(): ImageVector = Icons.Filled.Https
    /**
     * ToggleOff, shared with toggleOff(); toggledOnIcon(), toggleOn() and stateIcon() give
     * ToggleOn.
     */
    @JvmStatic fun toggledOffIcon(): ImageVector = Icons.Filled.ToggleOff
    @JvmStatic fun toggledOnIcon(): ImageVector = Icons.Filled.ToggleOn
    @JvmStatic fun toggleOff(): ImageVector = Icons.Filled.ToggleOff
    @JvmStatic fun toggleOn(): ImageVector = Icons.Filled.ToggleOn
    @JvmStatic fun uploadIcon(): ImageVector = Icons.Filled.Upload
    @JvmStatic fun uptimeIcon(): ImageVector = Icons.Filled.Timer
    @JvmStatic fun userIcon(): ImageVector = Icons.Filled.Person
    @JvmStatic fun usernameIcon(): ImageVector = Icons.Filled.Person
    /**
     * People, shared with onboardingThird.
     */
    @JvmStatic fun Users(): ImageVector = Icons.Filled.People
    @JvmStatic fun visibility(): ImageVector = Icons.Filled.Visibility
    @JvmStatic fun visibilityIcon(): ImageVector = Icons.Filled.Visibility
    /**
     * VisibilityOff, shared with visibilityOffIcon(); visibility() and visibilityIcon() give
     * Visibility.
     */
    @JvmStatic fun visibilityOff(): ImageVector = Icons.Filled.VisibilityOff
    @JvmStatic fun visibilityOffIcon(): ImageVector = Icons.Filled.VisibilityOff
    @JvmStatic fun vpnIcon(): ImageVector = Icons.Filled.VpnKey
    @JvmStatic fun warning(): ImageVector = Icons.Filled.Warning
    @JvmStatic fun warningIcon(): ImageVector = Icons.Filled.Warning
    @JvmStatic fun wifiOff(): ImageVector = Icons.Filled.WifiOff
    @JvmStatic fun wirelessIcon(): ImageVector = Icons.Filled.Wifi
    /**
     * No member returns a ZoomIn vector; zoomInCache below holds whatever vector other code stores
     * there.
     */
    @JvmStatic fun zoomOutIcon(): ImageVector = Icons.Filled.ZoomOut

    // Picked from the use site; the name alone does not say which icon.
    @JvmStatic fun access(): ImageVector = Icons.Filled.Lock
    /**
     * Function twin of the accessPointIcon property; accessPointsIcon() also gives
     * SettingsInputAntenna.
     */
    @JvmStatic fun accessPointIcon(): ImageVector = Icons.Filled.SettingsInputAntenna
    @JvmStatic fun accessPointsIcon(): ImageVector = Icons.Filled.SettingsInputAntenna
    /**
     * CheckCircle, while ActiveIcons() on the next line gives ExpandLess; the two names differ
     * only in case and plural.
     */
    @JvmStatic fun activeIcon(): ImageVector = Icons.Filled.CheckCircle
    @JvmStatic fun ActiveIcons(): ImageVector = Icons.Filled.ExpandLess
    @JvmStatic fun activeSession(): ImageVector = Icons.Filled.Timer
    @JvmStatic fun appLogo(): ImageVector = Icons.Filled.Router
    /**
     * AutoFixHigh, shared with assistIpIcon().
     */
    @JvmStatic fun assistIcon(): ImageVector = Icons.Filled.AutoFixHigh
    @JvmStatic fun assistIpIcon(): ImageVector = Icons.Filled.AutoFixHigh
    /**
     * Autorenew, used by no other member.
     */
    @JvmStatic fun autoConnect(): ImageVector = Icons.Filled.Autorenew
    /**
     * SmartToy, used by no other member.
     */
    @JvmStatic fun automation(): ImageVector = Icons.Filled.SmartToy
    @JvmStatic fun badgeIcon(): ImageVector = Icons.Filled.Verified
    @JvmStatic fun bridgeIcon(): ImageVector = Icons.Filled.DeviceHub
    @JvmStatic fun bulkEnableIcon(): ImageVector = Icons.AutoMirrored.Filled.PlaylistAddCheck
    /**
     * Plain Filled SubdirectoryArrowRight, without the right-to-left flip of the auto-mirrored
     * set.
     */
    @JvmStatic fun childIcon(): ImageVector = Icons.Filled.SubdirectoryArrowRight
    /**
     * Smartphone, used by no other member.
     */
    @JvmStatic fun clientIcon(): ImageVector = Icons.Filled.Smartphone
    /**
     * Numbers, shared with operationsIcon().
     */
    @JvmStatic fun coaPortIcon(): ImageVector = Icons.Filled.Numbers
    @JvmStatic fun config(): ImageVector = Icons.Filled.Description
    @JvmStatic fun connectedIcon(): ImageVector = Icons.Filled.Link
    @JvmStatic fun connectIcon(): ImageVector = Icons.Filled.Power
    /**
     * ContactMail; contact() gives ContactPhone.
     */
    @JvmStatic fun contactMailIcon(): ImageVector = Icons.Filled.ContactMail
    @JvmStatic fun dashboardTrailingIcon(): ImageVector = Icons.Filled.ChevronRight
    @JvmStatic fun dataIcon(): ImageVector = Icons.Filled.Dataset
    @JvmStatic fun dataUnitIcon(): ImageVector = Icons.Filled.DataUsage
    @JvmStatic fun Details(): ImageVector = Icons.Filled.ExpandMore
    @JvmStatic fun DetailsIcon(): ImageVector = Icons.Filled.ExpandMore
    /**
     * Info, not ExpandMore: DetailsIcon() on the line before differs only in the case of its first
     * letter.
     */
    @JvmStatic fun detailsIcon(): ImageVector = Icons.Filled.Info
    @JvmStatic fun dhcpIcon(): ImageVector = Icons.Filled.SettingsEthernet
    @JvmStatic fun editorTitleIcon(): ImageVector = Icons.Filled.DesignServices
    @JvmStatic fun elementsIcon(): ImageVector = Icons.Filled.Widgets
    /**
     * Inbox, shared with emptyLogsIcon() and emptyStateIcon().
     */
    @JvmStatic fun emptyListIcon(): ImageVector = Icons.Filled.Inbox
    @JvmStatic fun emptyLogsIcon(): ImageVector = Icons.Filled.Inbox
    @JvmStatic fun emptyStateIcon(): ImageVector = Icons.Filled.Inbox
    /**
     * EventBusy, shared with expiredCardsIcon(); firstUseIcon() uses Event.
     */
    @JvmStatic fun endTimeIcon(): ImageVector = Icons.Filled.EventBusy
    @JvmStatic fun errorActionIcon(): ImageVector = Icons.Filled.Refresh
    @JvmStatic fun ExpandActive(): ImageVector = Icons.Filled.ExpandLess
    @JvmStatic fun expiredCardsIcon(): ImageVector = Icons.Filled.EventBusy
    @JvmStatic fun exposureIcon(): ImageVector = Icons.Filled.Public
    /**
     * Folder, the same vector as folder(); fileIcon() with a small f gives InsertDriveFile.
     */
    @JvmStatic fun FileIcon(): ImageVector = Icons.Filled.Folder
    @JvmStatic fun firewallRuleIcon(): ImageVector = Icons.Filled.Security
    @JvmStatic fun firstUseIcon(): ImageVector = Icons.Filled.Event
    @JvmStatic fun formTitleIcon(): ImageVector = Icons.Filled.Speed
    @JvmStatic fun galleryActionIcon(): ImageVector = Icons.Filled.PhotoLibrary
    @JvmStatic fun galnemexAppIcon(): ImageVector = Icons.Filled.Menu
    @JvmStatic fun generatedIcon(): ImageVector = Icons.Filled.AddCard
    @JvmStatic fun graphIcon(): ImageVector = Icons.Filled.AccountTree
    @JvmStatic fun HierarchyScan(): ImageVector = Icons.Filled.AccountTree
    /**
     * PriorityHigh, used by no other member.
     */
    @JvmStatic fun highlightedNotice(): ImageVector = Icons.Filled.PriorityHigh
    @JvmStatic fun historyIcon(): ImageVector = Icons.Filled.History
    @JvmStatic fun iconElementIcon(): ImageVector = Icons.Filled.Image
    /**
     * ImportExport, used by no other member.
     */
    @JvmStatic fun importExportIcon(): ImageVector = Icons.Filled.ImportExport
    @JvmStatic fun ipIcon(): ImageVector = Icons.Filled.Lan
    @JvmStatic fun ipScanIcon(): ImageVector = Icons.Filled.Radar
    @JvmStatic fun limitationIcon(): ImageVector = Icons.Filled.Speed
    /**
     * Computer, used by no other member.
     */
    @JvmStatic fun linuxIcon(): ImageVector = Icons.Filled.Computer
    /**
     * Sensors, shared with passiveCaptureIcon().
     */
    @JvmStatic fun liveIcon(): ImageVector = Icons.Filled.Sensors
    /**
     * Auto-mirrored Article, shared with termsIcon().
     */
    @JvmStatic fun logs(): ImageVector = Icons.AutoMirrored.Filled.Article
    @JvmStatic fun logToggleIcon(): ImageVector = Icons.AutoMirrored.Filled.ListAlt
    /**
     * Memory, also behind resourceIcon() and systemIcon().
     */
    @JvmStatic fun macAddressIcon(): ImageVector = Icons.Filled.Memory
    /**
     * Auto-mirrored Label, shared with tagIcon().
     */
    @JvmStatic fun nameIcon(): ImageVector = Icons.AutoMirrored.Filled.Label
    @JvmStatic fun nasIcon(): ImageVector = Icons.Filled.Router
    /**
     * Hub, shared with Network().
     */
    @JvmStatic fun neighborsIcon(): ImageVector = Icons.Filled.Hub
    @JvmStatic fun Network(): ImageVector = Icons.Filled.Hub
    /**
     * Timeline, used by no other member.
     */
    @JvmStatic fun networkHistoryIcon(): ImageVector = Icons.Filled.Timeline
    @JvmStatic fun networkMap(): ImageVector = Icons.Filled.AccountTree
    @JvmStatic fun onboardingIcon(): ImageVector = Icons.Filled.Router
    @JvmStatic fun operationsIcon(): ImageVector = Icons.Filled.Numbers
    @JvmStatic fun owes(): ImageVector = Icons.Filled.MoneyOff
    @JvmStatic fun parent(): ImageVector = Icons.Filled.AccountTree
    @JvmStatic fun parentIcon(): ImageVector = Icons.Filled.AccountTree
    @JvmStatic fun passiveCaptureIcon(): ImageVector = Icons.Filled.Sensors
    @JvmStatic fun privacyTipIcon(): ImageVector = Icons.Filled.PrivacyTip
    @JvmStatic fun probeIcon(): ImageVector = Icons.Filled.Radar
    /**
     * Badge, shared with profilesIcon().
     */
    @JvmStatic fun profileIcon(): ImageVector = Icons.Filled.Badge
    @JvmStatic fun profilesIcon(): ImageVector = Icons.Filled.Badge
    /**
     * Auto-mirrored ManageSearch, shared with queryIcon().
     */
    @JvmStatic fun queryCardIcon(): ImageVector = Icons.AutoMirrored.Filled.ManageSearch
    @JvmStatic fun queryIcon(): ImageVector = Icons.AutoMirrored.Filled.ManageSearch
    @JvmStatic fun queueIcon(): ImageVector = Icons.Filled.Speed
    @JvmStatic fun queues(): ImageVector = Icons.Filled.Speed
    @JvmStatic fun radiusIcon(): ImageVector = Icons.Filled.VpnKey
    /**
     * Casino, used by no other member.
     */
    @JvmStatic fun randomIcon(): ImageVector = Icons.Filled.Casino
    @JvmStatic fun readOnlyIcon(): ImageVector = Icons.Filled.Lock
    /**
     * Domain, used by no other member.
     */
    @JvmStatic fun realmIcon(): ImageVector = Icons.Filled.Domain
    /**
     * Auto-mirrored ReceiptLong, used by no other member.
     */
    @JvmStatic fun receiptIcon(): ImageVector = Icons.AutoMirrored.Filled.ReceiptLong
    @JvmStatic fun remoteAccess(): ImageVector = Icons.Filled.Cloud
    /**
     * VpnLock, while remoteAccess() on the line before gives Cloud.
     */
    @JvmStatic fun remoteAccessIcon(): ImageVector = Icons.Filled.VpnLock
    @JvmStatic fun removeCustomIcon(): ImageVector = Icons.Filled.Delete
    @JvmStatic fun resourceIcon(): ImageVector = Icons.Filled.Memory
    @JvmStatic fun rogueDhcp(): ImageVector = Icons.Filled.GppBad
    @JvmStatic fun rootIcon(): ImageVector = Icons.Filled.AccountTree
    @JvmStatic fun rowTrailingIcon(): ImageVector = Icons.Filled.ChevronRight
    @JvmStatic fun savedIcon(): ImageVector = Icons.Filled.CheckCircle
    /**
     * Bookmarks, used by no other member.
     */
    @JvmStatic fun savedRangesIcon(): ImageVector = Icons.Filled.Bookmarks
    @JvmStatic fun securityIcon(): ImageVector = Icons.Filled.Security
    /**
     * TouchApp, shared with touchAppIcon().
     */
    @JvmStatic fun selectElementIcon(): ImageVector = Icons.Filled.TouchApp
    @JvmStatic fun serversIcon(): ImageVector = Icons.Filled.Dns
    @JvmStatic fun sessionsIcon(): ImageVector = Icons.Filled.History
    /**
     * Category, used by no other member.
     */
    @JvmStatic fun shapeIcon(): ImageVector = Icons.Filled.Category
    @JvmStatic fun shared(): ImageVector = Icons.Filled.Group
    /**
     * Bolt, used by no other member.
     */
    @JvmStatic fun shortcutsIcon(): ImageVector = Icons.Filled.Bolt
    /**
     * HowToReg, used by no other member.
     */
    @JvmStatic fun signupAllowedIcon(): ImageVector = Icons.Filled.HowToReg
    @JvmStatic fun startTimeIcon(): ImageVector = Icons.Filled.Schedule
    @JvmStatic fun stateIcon(): ImageVector = Icons.Filled.ToggleOn
    @JvmStatic fun statusIcon(): ImageVector = Icons.Filled.Info
    @JvmStatic fun stoppedIcon(): ImageVector = Icons.Filled.Cancel
    @JvmStatic fun syncIcon(): ImageVector = Icons.Filled.Sync
    @JvmStatic fun systemAlert(): ImageVector = Icons.Filled.NotificationImportant
    @JvmStatic fun systemIcon(): ImageVector = Icons.Filled.Memory
    @JvmStatic fun systemUpdateIcon(): ImageVector = Icons.Filled.SystemUpdate
    @JvmStatic fun tagIcon(): ImageVector = Icons.AutoMirrored.Filled.Label
    @JvmStatic fun telegram(): ImageVector = Icons.AutoMirrored.Filled.Send
    @JvmStatic fun templateGalleryIcon(): ImageVector = Icons.Filled.Collections
    /**
     * Style, shared with templateLabelIcon() and templates().
     */
    @JvmStatic fun templateIcon(): ImageVector = Icons.Filled.Style
    @JvmStatic fun templateLabelIcon(): ImageVector = Icons.Filled.Style
    @JvmStatic fun templates(): ImageVector = Icons.Filled.Style
    @JvmStatic fun termsIcon(): ImageVector = Icons.AutoMirrored.Filled.Article
    @JvmStatic fun touchAppIcon(): ImageVector = Icons.Filled.TouchApp
    /**
     * Route, from plain Filled and used by no other member.
     */
    @JvmStatic fun tracerouteIcon(): ImageVector = Icons.Filled.Route
    @JvmStatic fun trafficIcon(): ImageVector = Icons.Filled.SwapVert
    @JvmStatic fun transferIcon(): ImageVector = Icons.Filled.SwapVert
    @JvmStatic fun updateIcon(): ImageVector = Icons.Filled.Update
    /**
     * PhotoLibrary, shared with galleryActionIcon(); not the Upload vector that Upload and
     * uploadIcon() return.
     */
    @JvmStatic fun UploadIcons(): ImageVector = Icons.Filled.PhotoLibrary
    /**
     * VLAN() and vlan() are separate methods that differ in case, both giving Lan.
     */
    @JvmStatic fun VLAN(): ImageVector = Icons.Filled.Lan
    @JvmStatic fun vlan(): ImageVector = Icons.Filled.Lan
    /**
     * Auto-mirrored Chat, used by no other member.
     */
    @JvmStatic fun whatsApp(): ImageVector = Icons.AutoMirrored.Filled.Chat

    // Placeholders: neither the name nor the use site says which icon.
    @JvmStatic fun actionIcon(): ImageVector = placeholder
    /**
     * Each of these returns the private placeholder getter. All seventeen functions, from
     * actionIcon() to trailingIcon(), give Icons.Filled.Circle and change together when that
     * getter changes.
     */
    @JvmStatic fun buttonIcon(): ImageVector = placeholder
    @JvmStatic fun dialogActionIcon(): ImageVector = placeholder
    @JvmStatic fun dialogIcon(): ImageVector = placeholder
    @JvmStatic fun headerIcon(): ImageVector = placeholder
    @JvmStatic fun hostActionIcon(): ImageVector = placeholder
    @JvmStatic fun idleIcon(): ImageVector = placeholder
    @JvmStatic fun mutedIcon(): ImageVector = placeholder
    @JvmStatic fun placeholderIcon(): ImageVector = placeholder
    @JvmStatic fun primaryActionIcon(): ImageVector = placeholder
    @JvmStatic fun primaryFieldIcon(): ImageVector = placeholder
    @JvmStatic fun resultIcon(): ImageVector = placeholder
    @JvmStatic fun secondaryActionIcon(): ImageVector = placeholder
    @JvmStatic fun secondaryFieldIcon(): ImageVector = placeholder
    @JvmStatic fun secondaryIcon(): ImageVector = placeholder
    @JvmStatic fun secondaryTabIcon(): ImageVector = placeholder
    /**
     * trailingIcon() gives the placeholder, while dashboardTrailingIcon() and rowTrailingIcon()
     * give ChevronRight.
     */
    @JvmStatic fun trailingIcon(): ImageVector = placeholder

    // Vectors the app builds itself on first use and keeps for later compositions.
    @JvmStatic var arrowCounterClockwiseCache: ImageVector? = null
    /**
     * JvmStatic on a var gives Java static getters and setters, such as getCrosshairCache and
     * setCrosshairCache. Each cache starts null, and nothing in this object assigns one.
     */
    @JvmStatic var crosshairCache: ImageVector? = null
    @JvmStatic var fitAllCache: ImageVector? = null
    @JvmStatic var folderPlusCache: ImageVector? = null
    @JvmStatic var listBulletsCache: ImageVector? = null
    /**
     * Readers must handle null, which each cache holds until something stores a vector in it.
     */
    @JvmStatic var minusCache: ImageVector? = null
    @JvmStatic var qrCodeCache: ImageVector? = null
    @JvmStatic var textIconCache: ImageVector? = null
    @JvmStatic var trendUpCache: ImageVector? = null
    /**
     * Public and mutable: any caller can replace or clear a cached vector, and later reads get
     * whatever was stored last.
     */
    @JvmStatic var zoomInCache: ImageVector? = null
}
