/*
 * Runs one router check, chosen by ruleIndex, against a single row of parameters, and looks up
 * related entries through entriesById. A check that applies sets changed to true. When it finds a
 * problem, it passes an Arabic-language finding to addFinding together with alerts and both sinks.
 * Several checks throw on absent or malformed data instead of skipping. Rule 4 also writes into
 * entriesById, so the order in which rows are invoked matters.
 */
package diagnostics

import kotlin.jvm.internal.Ref

class RouterRuleCheck(
	private val ruleIndex: Int,
	private val entriesById: LinkedHashMap<String, Any?>,
	private val params: Map<String, String>,
	private val changed: Ref.BooleanRef,
	private val context: DeepRuleSpec,
	private val alerts: MutableList<DeepNetworkAlert>,
	private val warningSink: v7.n_2,
	private val errorSink: v7.n_2,
) : () -> Unit {
	override fun invoke() {
		when (ruleIndex) {
			// Link check: an interface missing from entriesById throws here, whereas rule 1 skips
			// the row in that case.
			0 -> {
				val iface = entriesById[params.requireString(".id")] as Map<String, String>?
					?: throw LinkStateException()
				if (
					iface.isEnabled() &&
					params.requireString("status") == "link-ok"
				) {
					changed.element = true

					// Once an enabled interface reports link-ok, duplex and rate must both parse,
					// or the check throws.
					val fullDuplex = params.boolean("full-duplex") ?: throw LinkStateException()
					val rateBps = params["rate"].rateBps() ?: throw LinkStateException()
					if (!fullDuplex) {
						// The evidence reports the rate divided by 1_000_000, so 100_000_000 bps
						// appears as 100 Mbps.
						addFinding(
							context = context,
							alerts = alerts,
							warningSink = warningSink,
							errorSink = errorSink,
							params = params,
							title = "الرابط يعمل بنصف ازدواج",
							impact = "قد تحد التصادمات من أداء الأجهزة التي تستخدم هذا المنفذ عند إرسال واستقبال متزامنين.",
							evidence = "الرابط متصل، full-duplex=false، والمعدل المقاس ${rateBps / 1_000_000} Mbps.",
							recommendation = "تحقق من التفاوض وإعداد الطرف الآخر دون تعطيل المنفذ؛ قارن الأعراض خلال الاستخدام.",
						)
					}
				}
			}
			// SFP check: because the module flag is compared with true, a null flag counts as no
			// module.
			1 -> {
				val iface = entriesById[params.requireString(".id")] as Map<String, String>?
				if (
					iface != null &&
					iface.isEnabled() &&
					params.boolean("sfp-module-present") == true
				) {
					changed.element = true

					if (params.boolean("sfp-tx-fault").orFailure()) {
						addFinding(
							context = context,
							alerts = alerts,
							warningSink = warningSink,
							errorSink = errorSink,
							params = params,
							title = "الوحدة الضوئية تبلغ عطل إرسال",
							impact = "قد يتأثر الاتصال عبر هذا المنفذ الضوئي.",
							evidence = "sfp-module-present=true وsfp-tx-fault=true.",
							recommendation = "راجع حالة الوحدة والطرف الآخر وطاقة الإرسال مع المسؤول، ثم أعد الفحص دون فصل منفذ الإدارة.",
						)
					}
				}
			}
			// Queue check: only enabled dynamic queues are examined, and their target must be a
			// single /32 host address.
			2 -> {
				if (
					params.isEnabled() &&
					params.boolean("dynamic") == true
				) {
					val address = params.requireString("target")
					if (!address.endsWith("/32")) throw RouterException()
					val session = (entriesById[address.removeSuffix("/32")] as List<Map<String, String>>?)
						?.firstOrNull()
						.orFailure()
					session[".id"].orFailure()
					changed.element = true

					// With limit-at 20M/5M and max-limit 10M/0, a finding is added because 20M
					// exceeds the 10M ceiling, while 5M against 0 is ignored. zip compares only as
					// many directions as the shorter list holds.
					val limitAt = params["limit-at"].directionalRatesBps().orFailure()
					val maxLimit = params["max-limit"].directionalRatesBps().orFailure()
					// Compared direction by direction; a ceiling of 0 means no ceiling.
					if (limitAt.zip(maxLimit).none { (guaranteed, ceiling) -> ceiling > 0L && guaranteed > ceiling }) return
					addFinding(
						context = context,
						alerts = alerts,
						warningSink = warningSink,
						errorSink = errorSink,
						params = params,
						title = "ضمان سرعة جلسة المشترك أعلى من سقفها",
						impact = "قد لا تحصل هذه الجلسة على ضمانها عند التنافس.",
						evidence = "جلسة بعنوان مطابق لـtarget وطابور ديناميكي مفعل؛ limit-at يتجاوز max-limit في الاتجاه نفسه.",
						recommendation = "راجع مصدر قيد الجلسة والضمان والسقف، ثم تحقق على جلسة اختبار؛ لم تُقرأ استجابة RADIUS.",
					)
				}
			}
			// MSS check: only enabled forward-chain change-mss rules for TCP SYN, with the
			// protocol given as tcp or 6, are examined. clamp-to-pmtu carries no fixed size and is
			// skipped.
			3 -> {
				if (
					params.isEnabled() &&
					params.requireString("action") == "change-mss" &&
					params.requireString("chain") == "forward" &&
					params.requireString("protocol") in arrayOf("tcp", "6") &&
					"syn" in params.requireString("tcp-flags").split(',')
				) {
					val mss = params.requireString("new-mss")
					if (mss == "clamp-to-pmtu") return
					val mssBytes = mss.toLongOrNull()?.takeIf { it in 0..65535 }
						.orFailure()
					val outInterface = (entriesById[params.requireString("out-interface")] as Map<String, String>?)
						.orFailure()
					// A disabled or not-running exit interface ends the check before changed is
					// set.
					if (!outInterface.isEnabled() ||
						outInterface.boolean("running") != true) return
					changed.element = true
					// The MTU must exceed 40 so that the header allowance leaves room. With MTU
					// 1500, an MSS of 1460 passes and 1480 is reported.
					val actualMtu = outInterface.requireString("actual-mtu")
						.toLongOrNull()
						?.takeIf { it > 40 }
						.orFailure()
					// 40 bytes for the basic IPv4 and TCP headers.
					if (mssBytes <= actualMtu - 40) return
					addFinding(
						context = context,
						alerts = alerts,
						warningSink = warningSink,
						errorSink = errorSink,
						params = params,
						title = "حجم TCP المقترح أكبر من سعة الخروج",
						impact = "قد تتطلب الحزم تجزئة أو اكتشاف حجم أصغر على هذا المسار.",
						evidence = "قاعدة change-mss لـTCP SYN على out-interface صريحة تقترح MSS=$mssBytes، بينما actual-mtu=$actualMtu؛ ترويسات IPv4/TCP الأساسية 40 بايت على الأقل.",
						recommendation = "راجع قيمة MSS مع MTU الفعلي ومسار النفق إن وجد، ثم تحقق من عميل؛ لا تغيّر جميع قواعد MSS دفعة واحدة.",
						severity = Severity.NOTICE,
					)
				}
			}
			4 -> {
				if (params.isEnabled()) {
					// entriesById holds the last enabled rule seen in each chain. put stores this
					// rule and returns the one before it. The first rule of a chain is therefore
					// only recorded, and each later rule is compared only with the enabled rule
					// just before it.
					val previous = entriesById.put(params.requireString("chain"), params) as Map<String, String>?
					if (previous != null) {
						changed.element = true
						if (previous.isRuleShadowed(params).orFailure()) {
							addFinding(
								context = context,
								alerts = alerts,
								warningSink = warningSink,
								errorSink = errorSink,
								params = params,
								title = "قاعدة حماية محجوبة بقاعدة سابقة",
								impact = "لن تصل الحزم المطابقة إلى هذه القاعدة ضمن الشروط المثبتة.",
								evidence = "القاعدة السابقة في السلسلة تنهي المعالجة وتغطي شروط هذه القاعدة بالكامل.",
								recommendation = "راجع ترتيب القاعدتين والسياسة المقصودة؛ لا تحذف أي قاعدة قبل التحقق من وظيفة السابقة.",
								severity = Severity.NOTICE,
							)
						}
					}
				}
			}
			else -> {
				// Certificate check for the www-ssl and api-ssl services; a certificate of none or
				// blank leaves nothing to check.
				if (
					params.isEnabled() &&
					params.requireString("name") in arrayOf("www-ssl", "api-ssl")
				) {
					val certificateId = params.requireString("certificate")
					if (certificateId == "none" || certificateId.isBlank()) return
					changed.element = true
					val certificate = (entriesById[certificateId] as Map<String, String>?).orFailure()
					if (certificate.boolean("expired").orFailure()) {
						addFinding(
							context = context,
							alerts = alerts,
							warningSink = warningSink,
							errorSink = errorSink,
							params = params,
							title = "شهادة خدمة الراوتر منتهية",
							impact = "قد ترفض الأجهزة التي تتحقق من الشهادة الاتصال بهذه الخدمة.",
							evidence = "الخدمة المشفرة المفعلة تشير إلى شهادة أبلغ RouterOS أنها expired.",
							recommendation = "تحقق من وقت الراوتر، ثم جدّد الشهادة الصحيحة واختبر الاتصال قبل استبدالها.",
						)
					}
				}
			}
		}
	}
}
