/*
 * Checks one interface entry against a set of monitored bridge names and records a finding when
 * that path reports down. A LinkVerifier is a no-argument callable: the constructor used fixes the
 * mode, and invoke runs either the bridge-port check or the bond check. Both modes share the
 * caller's found flag, set whenever a monitored entry is seen, and append to the caller's findings
 * list through ConfigAuditRules.addFinding. A missing or unexpected field raises RouterException
 * instead of being skipped.
 */
package diagnostics

import kotlin.jvm.internal.Ref
import parsing.BooleanLookup

// Вариант 0 проверяет порт моста с STP, вариант 1 — интерфейс bonding.
internal class LinkVerifier : () -> Unit {
   /**
    * 0 selects verifyBridgePort and 1 selects verifyBond. Only the constructors set it.
    */
   private val confined: Int
   val found: Ref.BooleanRef
   val linksById: LinkedHashMap<String, Map<String, String>>
   val monitoredBridges: Set<String>
   val findings: ArrayList<Finding>
   val rule: DeepRuleSpec
   val evidence: v7.n_2
   val fixes: v7.n_2
   val link: Map<String, String>

   /**
    * Both constructors take the same types in a different order, and the argument order alone
    * picks the mode. A call shaped like the other constructor runs the other check.
    */
   constructor(linksById: LinkedHashMap<String, Map<String, String>>, link: Map<String, String>, monitoredBridges: Set<String>, found: Ref.BooleanRef, findings: ArrayList<Finding>, rule: DeepRuleSpec, evidence: v7.n_2, fixes: v7.n_2) {
      this.confined = 0
      this.linksById = linksById
      this.link = link
      this.monitoredBridges = monitoredBridges
      this.found = found
      this.findings = findings
      this.rule = rule
      this.evidence = evidence
      this.fixes = fixes
   }

   constructor(link: Map<String, String>, monitoredBridges: Set<String>, found: Ref.BooleanRef, linksById: LinkedHashMap<String, Map<String, String>>, findings: ArrayList<Finding>, rule: DeepRuleSpec, evidence: v7.n_2, fixes: v7.n_2) {
      this.confined = 1
      this.link = link
      this.monitoredBridges = monitoredBridges
      this.found = found
      this.linksById = linksById
      this.findings = findings
      this.rule = rule
      this.evidence = evidence
      this.fixes = fixes
   }

   private fun verifyBridgePort() {
      // The lookup key is the entry's own .id. An id with no match in linksById is a
      // RouterException, not a skip.
      val slave = this.linksById[ConfigAuditRules.requireString(".id", this.link)] ?: throw RouterException()
      // Only enabled, monitored entries whose protocol-mode is stp, rstp or mstp count. Anything
      // else returns without touching found.
      if (ConfigAuditRules.isEnabled(slave) && this.monitoredBridges.contains(ConfigAuditRules.requireString("name", slave)) && setOf("stp", "rstp", "mstp").contains(ConfigAuditRules.requireString("protocol-mode", slave))) {
         this.found.element = true
         val state = ConfigAuditRules.requireString("state", this.link)
         val verifiedState = ConfigAuditRules.requireString("verified-state", this.link)
         // Any value other than enabled or disabled, in either reading, throws rather than being
         // ignored.
         if (!setOf("enabled", "disabled").contains(state) || !setOf("enabled", "disabled").contains(verifiedState)) {
            throw RouterException()
         }

         // Both readings must be disabled. state=disabled with verified-state=enabled adds no
         // finding, though found is already true.
         if (state == "disabled" && verifiedState == "disabled") {
            ConfigAuditRules.addFinding(this.findings, this.rule, this.evidence, this.fixes, slave, "الجسر المرتبط بتوزيع العناوين يبلغ حالة متوقفة", "قد يتعذر مرور خدمة DHCP عبر هذا الجسر خلال الفحص.", "الجسر مفعل في الإعداد ومرتبط بخادم DHCP مفعل؛ monitor أبلغ state=disabled مرتين بفاصل ثانية.", "راجع حالة الجسر وروابطه ومراجع STP مع المسؤول، ثم أعد الفحص؛ أبقِ المنافذ الاحتياطية المحجوبة عمدًا.")
         }
      }
   }

   private fun verifyBond() {
      val link = this.link
      if (ConfigAuditRules.isEnabled(link) && this.monitoredBridges.contains(ConfigAuditRules.requireString("name", link))) {
         this.found.element = true
         val running = BooleanLookup.find("running", link) ?: throw RouterException()
         if (!running) {
            // Splits on commas and drops blanks, so "a,,b" gives [a, b]. An empty result throws.
            val slaveIds = ConfigAuditRules.requireString("slaves", link).split(',').filter { !it.isBlank() }
            if (slaveIds.isEmpty()) {
               throw RouterException()
            }

            // Достаточно одного работающего участника, чтобы не считать связку остановленной.
            for (id in slaveIds) {
               // Each visited member must exist in linksById and carry running, else
               // RouterException. Ids after the first running member are never visited, so their
               // absence goes unnoticed.
               val slave = this.linksById[id] ?: throw RouterException()
               val slaveRunning = BooleanLookup.find("running", slave) ?: throw RouterException()
               if (slaveRunning) {
                  return
               }
            }

            // Reached only when every listed member was found and reports not running. The finding
            // is attached to the bond entry itself.
            ConfigAuditRules.addFinding(this.findings, this.rule, this.evidence, this.fixes, link, "رابط تجميع مرتبط بتوزيع العناوين متوقف", "قد لا تصل خدمة DHCP إلى العملاء عبر هذا الرابط.", "bonding مفعل وغير running؛ جميع أعضائه المعروفين غير running وخادم DHCP يشير إليه.", "تحقق من أعضاء الرابط والطرف الآخر، ثم أعد الفحص؛ لا تغيّر نمط التجميع أو تفصل الإدارة أثناء الاتصال.")
         }
      }
   }

   override fun invoke() {
      when (this.confined) {
         0 -> this.verifyBridgePort()
         else -> this.verifyBond()
      }
   }
}
