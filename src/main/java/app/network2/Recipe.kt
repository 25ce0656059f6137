/*
 * Each recipe bundles its identifier, its shown title and description, its script and scheduler
 * names, and the RouterOS policy the script runs with. sourceFor turns the user's value into the
 * script body. The companion's checks forward to InputUtils, and callers must run them first,
 * because sourceFor puts the value into the script as it is.
 */
package app.network2

/**
 * The automation library: each recipe installs one script and the scheduler that runs it, both
 * marked with the "App_Smart_Lib" comment by [SchedulerManager]. The value the user enters is the
 * script's parameter: a file name for [PPPOE_SPEED] and [EXPORT], an IPv4 address for
 * [RENUMBER_LEASES] and [INTERNET]; [UPDATE_ADDRESS_LIST] takes none.
 */
enum class Recipe(
    val id: String,
    val title: String,
    val description: String,
    val scriptName: String,
    val scheduleName: String,
    val policy: String,
) {
    PPPOE_SPEED(
        "pppoe_speed",
        "سرعات PPPoE إلى ملف",
        "يحفظ عدادات واجهات PPPoE النشطة في ملف على الراوتر.",
        "app_pppoe_speed",
        "app_pppoe_speed_schedule",
        "ftp,read,write,test",
    ),
    RENUMBER_LEASES(
        "renumber_leases",
        "تجديد عقود DHCP",
        "إذا لم يرد العنوان المراقب تُحذف العقود الديناميكية ليطلب العملاء عناوين جديدة.",
        "app_renumber_leases",
        "app_renumber_leases_schedule",
        "read,write,test",
    ),
    UPDATE_ADDRESS_LIST(
        "update_address_list",
        "تحديث قائمة العناوين",
        "يضيف عناوين عملاء DHCP المتصلين إلى قائمة dhcp-clients لمدة يوم.",
        "app_update_address_list",
        "app_update_address_list_schedule",
        "read,write",
    ),
    /**
     * EXPORT asks for the widest policy set, adding policy to ftp, read, write and test.
     */
    EXPORT(
        "export",
        "تصدير الإعدادات",
        "يصدّر إعدادات الراوتر إلى ملف .rsc بالاسم المدخل.",
        "app_export",
        "app_export_schedule",
        "ftp,read,write,policy,test",
    ),
    INTERNET(
        "internet",
        "مراقبة الإنترنت",
        "يرسل ping إلى العنوان المدخل ويكتب تحذيرًا في السجل إذا لم يرد.",
        "app_internet",
        "app_internet_schedule",
        "read,write,test",
    );

    /**
     * The RouterOS source of this recipe's script for [value], which the caller has already
     * checked (a file name or an IPv4 address), so it is put into the script as it is.
     */
    fun sourceFor(value: String): String = when (this) {
        // For example, the value "speeds" gives /interface print stats file=speeds where
        // type="pppoe-in".
        PPPOE_SPEED -> "/interface print stats file=$value where type=\"pppoe-in\""
        RENUMBER_LEASES -> ":if ([/ping $value count=3] = 0) do={ /ip dhcp-server lease remove [find dynamic] }"
        // \$ keeps the RouterOS variables l and a literal, since an unescaped $ would start a
        // Kotlin template. The len check skips addresses already listed, and timeout=1d lets
        // entries expire.
        UPDATE_ADDRESS_LIST ->
            ":foreach l in=[/ip dhcp-server lease find status=\"bound\"] do={\n" +
                ":local a [/ip dhcp-server lease get \$l address]\n" +
                ":if ([:len [/ip firewall address-list find list=\"dhcp-clients\" address=\$a]] = 0) do={ /ip firewall address-list add list=\"dhcp-clients\" address=\$a timeout=1d }\n" +
                "}"
        EXPORT -> "/export file=$value"
        // The value appears twice: in the ping and in the warning text.
        INTERNET -> ":if ([/ping $value count=3] = 0) do={ :log warning \"internet check failed: $value\" }"
    }

    companion object {
        /**
         * Each check only forwards to InputUtils, so screens can reach the validations through
         * Recipe.
         */
        fun isValidTimeOrStartup(value: String): Boolean = InputUtils.isValidTimeOrStartup(value)

        fun isValidDuration(value: String): Boolean = InputUtils.isValidDuration(value)

        fun validateFileName(value: String) = InputUtils.validateFileName(value)

        fun validateIpv4Address(value: String) = InputUtils.validateIpv4Address(value)
    }
}
