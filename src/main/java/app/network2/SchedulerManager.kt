/*
 * Manages RouterOS scripts and schedulers over an API session. It reads them from print commands
 * into Scheduler and Script values, removes or toggles them by id, and installs recipe-based
 * automation. Entries the library owns carry the comment "App_Smart_Lib": findScheduler and
 * findScript match only tagged entries, and applySchedule refuses to overwrite a same-named entry
 * without the tag. The two multi-step edits, saveScript and applySchedule, disable schedulers that
 * are still enabled before changing anything and re-enable them afterwards. On failure they roll
 * back the steps already done, and if the rollback also fails they wrap the original error. Each
 * method re-reads router state instead of caching it.
 */
package app.network2

import app.mikrotik.api.RouterOsApiSession

class SchedulerManager(val api: RouterOsApiSession) {
    /**
     * Takes the first row of the resource print, so an empty reply yields an empty string rather
     * than null.
     */
    suspend fun getVersion(): String = api.sendWord("/system/resource/print").firstOrNull()?.get("version").orEmpty()

    suspend fun getSchedulers(): List<Scheduler> = api.sendWord("/system/scheduler/print").map {
        // Missing attributes become empty strings. The disabled flag is true only for "true" in
        // any letter case, so an absent key reads as enabled. The full attribute map is kept so
        // rollback can reuse fields such as policy.
        Scheduler(it[".id"].orEmpty(), it["name"].orEmpty(), it["comment"].orEmpty(), it["start-time"].orEmpty(), it["interval"].orEmpty(), it["on-event"].orEmpty(), it["disabled"].equals("true", true), it)
    }

    suspend fun getScripts(): List<Script> = api.sendWord("/system/script/print").map {
        Script(it[".id"].orEmpty(), it["name"].orEmpty(), it["comment"].orEmpty(), it["source"].orEmpty(), it["run-count"].orEmpty(), it["last-started"].orEmpty(), it["owner"].orEmpty(), it)
    }

    /**
     * Returns null when the name exists but lacks the library tag, so uninstallScript never
     * touches foreign entries.
     */
    suspend fun findScheduler(name: String): Scheduler? = getSchedulers().firstOrNull { it.name == name && it.comment == "App_Smart_Lib" }

    suspend fun findScript(name: String): Script? = getScripts().firstOrNull { it.name == name && it.comment == "App_Smart_Lib" }

    suspend fun removeScheduler(id: String) {
        api.runCommands(RouterOsApiSession.buildCommand("/system/scheduler/remove", mapOf(".id" to id)))
    }

    suspend fun removeScript(id: String) {
        api.runCommands(RouterOsApiSession.buildCommand("/system/script/remove", mapOf(".id" to id)))
    }

    /**
     * Deletion is refused when any scheduler's on-event contains the script name as a substring.
     * For example, a script named "b" is blocked by an on-event that runs "backup".
     */
    suspend fun removeScriptChecked(id: String) {
        val current = getScripts().firstOrNull { it.id == id } ?: error("السكربت لم يعد موجودًا على الراوتر")
        if (getSchedulers().any { it.onEvent.contains(current.name) }) {
            throw IllegalArgumentException("هذا السكربت مرتبط بجدول. احذف الجدول أو غيّر أمره أولًا")
        }
        removeScript(id)
    }

    suspend fun setSchedulerDisabled(id: String, disabled: Boolean) {
        // The set command is sent yes/no, while getSchedulers expects "true" when reading the flag
        // back from print.
        api.runCommands(RouterOsApiSession.buildCommand("/system/scheduler/set", mapOf(".id" to id, "disabled" to if (disabled) "yes" else "no")))
    }

    suspend fun uninstallScript(scriptName: String, scheduleName: String) {
        // The scheduler is removed first so it cannot fire a script that is about to disappear.
        // Each step is silently skipped when no tagged entry is found.
        findScheduler(scheduleName)?.let { removeScheduler(it.id) }
        findScript(scriptName)?.let { removeScript(it.id) }
    }

    suspend fun saveScript(scriptId: String, source: String) {
        if (source.isBlank()) throw IllegalArgumentException("لا يمكن حفظ سكربت فارغ")
        val script = getScripts().firstOrNull { it.id == scriptId } ?: error("السكربت لم يعد موجودًا على الراوتر")
        // منع تنفيذ نسخة قديمة أثناء التعديل بإيقاف الجدولة المرتبطة، ثم إعادتها عند نجاح الحفظ.
        val linkedSchedulers = getSchedulers().filter { !it.disabled && it.onEvent.contains(script.name) }
        // Records only the schedulers actually disabled, so a failure partway through re-enables
        // just those. Schedulers that were already disabled are never touched.
        val disabledSchedulers = mutableListOf<Scheduler>()
        var scriptChanged = false
        try {
            linkedSchedulers.forEach {
                setSchedulerDisabled(it.id, true)
                disabledSchedulers.add(it)
            }
            api.runCommands(RouterOsApiSession.buildCommand("/system/script/set", mapOf(".id" to scriptId, "source" to source)))
            // Tells the rollback whether the old source must be written back.
            scriptChanged = true
            disabledSchedulers.forEach { setSchedulerDisabled(it.id, false) }
        } catch (error: Exception) {
            // نرجع يدويًا الحالة الأصلية عند أول فشل.
            val restore = runCatching {
                // Restores the source captured before the edit. runCatching keeps a rollback
                // failure from hiding the original error, which becomes the cause of the thrown
                // exception.
                if (scriptChanged) api.runCommands(RouterOsApiSession.buildCommand("/system/script/set", mapOf(".id" to scriptId, "source" to script.source)))
                disabledSchedulers.forEach { setSchedulerDisabled(it.id, false) }
            }
            if (restore.isFailure) {
                throw IllegalStateException("فشل التعديل والاستعادة؛ تحقق من السكربت والجداول المرتبطة", error)
            }
            throw error
        }
    }

    suspend fun applySchedule(recipe: Recipe, value: String, startTime: String, interval: String) {
        // All validation runs before any router call, so bad input leaves the router unchanged.
        require(Recipe.isValidTimeOrStartup(startTime)) { "وقت البداية غير صحيح؛ مثال 03:00:00" }
        require(Recipe.isValidDuration(interval)) { "التكرار غير صحيح؛ مثال 15m أو 1h أو 1d" }
        when (recipe) {
            // File-name recipes and IPv4 recipes check their argument here. UPDATE_ADDRESS_LIST
            // accepts the value as is.
            Recipe.PPPOE_SPEED, Recipe.EXPORT -> Recipe.validateFileName(value)
            Recipe.RENUMBER_LEASES, Recipe.INTERNET -> Recipe.validateIpv4Address(value)
            Recipe.UPDATE_ADDRESS_LIST -> Unit
        }

        val source = recipe.sourceFor(value)
        val policy = recipe.policy
        val onEvent = "/system script run ${recipe.scriptName}"
        val existingScripts = getScripts()
        val existingSchedulers = getSchedulers()
        // These lookups match by name alone, unlike findScript, so the tag checks below can detect
        // foreign entries with the same name.
        val existingScript = existingScripts.firstOrNull { it.name == recipe.scriptName }
        val existingScheduler = existingSchedulers.firstOrNull { it.name == recipe.scheduleName }

        // لا نستبدل سكربتًا أو جدولًا بالاسم نفسه لم تنشئه المكتبة.
        if (existingScript != null && existingScript.comment != "App_Smart_Lib") {
            throw IllegalArgumentException("اسم السكربت مستخدم خارج المكتبة؛ لن يتم استبداله")
        }
        if (existingScheduler != null && existingScheduler.comment != "App_Smart_Lib") {
            throw IllegalArgumentException("اسم الجدول مستخدم خارج المكتبة؛ لن يتم استبداله")
        }

        // True only when an enabled scheduler already exists. A scheduler that was disabled before
        // reinstall stays disabled.
        val disabledForEdit = existingScheduler != null && !existingScheduler.disabled
        var scriptCreated = false
        var scriptUpdated = false
        var schedulerUpdated = false
        try {
            if (disabledForEdit) {
                setSchedulerDisabled(existingScheduler!!.id, true)
            }

            if (existingScript != null) {
                api.runCommandAsync("/system/script/set", mapOf(".id" to existingScript.id, "source" to source, "policy" to policy))
                scriptUpdated = true
            } else {
                // The new script is tagged by addScript, so the rollback's findScript can locate
                // and remove it.
                addScript(this, recipe.scriptName, source, policy)
                scriptCreated = true
            }

            if (existingScheduler != null) {
                api.runCommandAsync("/system/scheduler/set", mapOf(".id" to existingScheduler.id, "start-time" to startTime, "interval" to interval, "on-event" to onEvent, "policy" to policy))
                schedulerUpdated = true
            } else {
                addScheduler(this, recipe.scheduleName, startTime, interval, onEvent, policy)
            }
            // Re-reads the tagged scheduler to get its id and confirm it exists. A missing entry
            // raises an error, which triggers the rollback below.
            val createdScheduler = getSchedulers().firstOrNull { it.name == recipe.scheduleName && it.comment == "App_Smart_Lib" }
                ?: error("لم يؤكد الراوتر إنشاء الجدول؛ راجع قائمة الأتمتة")
            // Enables a newly created scheduler, which addScheduler creates disabled, or
            // re-enables one disabled above.
            if (existingScheduler == null || disabledForEdit) setSchedulerDisabled(createdScheduler.id, false)
        } catch (error: Exception) {
            val restore = runCatching {
                // Old settings come from the snapshot taken before the edit. Policy is restored
                // only when the snapshot held a non-blank value.
                if (schedulerUpdated && existingScheduler != null) {
                    api.runCommandAsync(
                        "/system/scheduler/set",
                        mapOf(".id" to existingScheduler.id, "start-time" to existingScheduler.startTime, "interval" to existingScheduler.interval, "on-event" to existingScheduler.onEvent) +
                            listOfNotNull(existingScheduler.raw["policy"]?.takeUnless { it.isBlank() }?.let { "policy" to it }).toMap()
                    )
                }
                // With no prior scheduler, any tagged scheduler of this name is removed. This also
                // covers one that was added just before confirmation or enabling failed.
                if (existingScheduler == null) getSchedulers().firstOrNull { it.name == recipe.scheduleName && it.comment == "App_Smart_Lib" }?.let { removeScheduler(it.id) }
                if (scriptUpdated && existingScript != null) {
                    api.runCommandAsync(
                        "/system/script/set",
                        mapOf(".id" to existingScript.id, "source" to existingScript.source) +
                            listOfNotNull(existingScript.raw["policy"]?.takeUnless { it.isBlank() }?.let { "policy" to it }).toMap()
                    )
                }
                // Removes a created script by its tagged name, because its id was never captured.
                if (scriptCreated) findScript(recipe.scriptName)?.let { removeScript(it.id) }
                // Re-enabled last, so the restored scheduler runs against the restored script.
                if (disabledForEdit) setSchedulerDisabled(existingScheduler!!.id, false)
            }
            if (restore.isFailure) {
                throw IllegalStateException("فشل التثبيت والاستعادة؛ راجع السكربت والجدول على الراوتر", error)
            }
            throw error
        }
    }

    companion object {
        /**
         * Each added script is tagged, so findScript, uninstallScript and applySchedule recognise
         * it later.
         */
        suspend fun addScript(manager: SchedulerManager, name: String, source: String, policy: String) {
            manager.api.runCommands(RouterOsApiSession.buildCommand("/system/script/add", mapOf("name" to name, "source" to source, "comment" to "App_Smart_Lib", "policy" to policy)))
        }

        /**
         * The tag set here is what applySchedule's confirmation lookup and rollback search for.
         */
        suspend fun addScheduler(manager: SchedulerManager, name: String, startTime: String, interval: String, onEvent: String, policy: String) {
            // يُنشأ الجدول معطلًا، ويُفعَّل بعد التأكد من إنشائه.
            manager.api.runCommands(
                RouterOsApiSession.buildCommand(
                    "/system/scheduler/add",
                    mapOf(
                        "name" to name, "start-time" to startTime, "interval" to interval,
                        "on-event" to onEvent, "comment" to "App_Smart_Lib", "policy" to policy,
                        "disabled" to "yes"
                    )
                )
            )
        }
    }
}
