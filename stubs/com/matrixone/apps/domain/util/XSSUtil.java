package com.matrixone.apps.domain.util;

import matrix.db.Context;

import org.owasp.encoder.Encode;

/**
 * Stands in for the PLM server's XSSUtil, handing on to the OWASP encoder.
 */
public class XSSUtil {

	/** Encodes the value for an HTML attribute; null gives "". */
	public static String encodeForHTMLAttribute(Context context, String value) {
		return value == null ? "" : Encode.forHtmlAttribute(value);
	}
}
