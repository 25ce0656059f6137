package app.validation;

import okhttp3.HttpUrl;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public abstract class HostnameValidator {
    // Returns the host as parsed by HttpUrl, or null when the input is blank, too long,
    // contains whitespace or URL delimiters, or cannot be parsed. Brackets around the host are stripped.
    public static String normalizeHost(String str) {
        Object result;
        if (str == null) {
            return null;
        }
        String trimmed = StringsKt.trim(str).toString();
        // 253 is the longest host accepted; blank input or input left null by trimming yields
        // null.
        if (trimmed != null && !StringsKt.isBlank(trimmed) && trimmed.length() <= 253) {
            for (int i = 0; i < trimmed.length(); i++) {
                if (CharsKt.isWhitespace(trimmed.charAt(i))) {
                    return null;
                }
            }
            for (int i = 0; i < trimmed.length(); i++) {
                // Any of these delimiters would let HttpUrl read part of the input as path, query,
                // fragment or user info rather than host.
                if (StringsKt.contains("/?#@\\", trimmed.charAt(i), false)) {
                    return null;
                }
            }
            // Strips brackets so a bracketed IPv6 literal reaches HttpUrl bare; a lone leading or
            // trailing bracket is also dropped.
            String bareHost = StringsKt.removeSuffix(StringsKt.removePrefix(trimmed, "["), "]");
            try {
                // The http scheme is only there to let the builder run; the returned host is
                // HttpUrl's canonical form, for example lowercased.
                result = new HttpUrl.Builder().scheme("http").host(bareHost).build().host();
            } catch (Throwable e) {
                // Any parse failure is wrapped as a Failure and turned into null below, so this
                // method never throws.
                result = ResultKt.createFailure(e);
            }
            return (String) (result instanceof Result.Failure ? null : result);
        }
        return null;
    }
}
