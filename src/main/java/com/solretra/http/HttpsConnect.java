package com.solretra.http;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class HttpsConnect {

	/**
	 * SSL socket factory for the HTTP clients, checking servers against the system's trusted
	 * certificates.
	 */
	public static SSLSocketFactory getSocketFactory() {
		return SSLSocketFactory.getSocketFactory();
	}
}
