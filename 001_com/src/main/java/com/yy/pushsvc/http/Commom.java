package com.yy.pushsvc.http;

import com.yy.gslbsdk.HttpDnsService;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

class Commom {

    public static final int CONNECT_TIMEOUT_LONG = 10 * 1000;

    public static final int READ_TIMEOUT_LONG = 30 * 1000;

    public static HashSet<String> getHostIps(String host) {
        HttpDnsService dnsService = HttpDnsService.getService();
        HashSet<String> servIps = new HashSet<String>();
        if (dnsService != null)
        {
            servIps.addAll(Arrays.asList(dnsService.getIpsByHostAsync(host).mIps));
        }
        return servIps;
    }

    private static List<String> getSubjectAltNames(X509Certificate certificate, int type)
    {
        List<String> result = new ArrayList<String>();
        try {
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.<String>emptyList();
            }
            for (List<?> subjectAltName : subjectAltNames) {
                if (subjectAltName == null || subjectAltName.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) subjectAltName.get(0);
                if (altNameType == null) {
                    continue;
                }
                if (altNameType == type) {
                    String altName = (String) subjectAltName.get(1);
                    if (altName != null) {
                        result.add(altName);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.<String>emptyList();
        }
    }

    private static final Pattern VERIFY_AS_IP_ADDRESS = Pattern.compile(
            "([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    public static boolean verifyAsIpAddress(String host)
    {
        return VERIFY_AS_IP_ADDRESS.matcher(host).matches();
    }

    private static final int ALT_DNS_NAME = 2;

    public static boolean verifyHostname(String pHostname, String pPattern)
    {
        // Check if both are set
        if (pHostname == null || pHostname.length() == 0 || pHostname.startsWith(".") ||
                pHostname.endsWith("..") || pPattern == null || pPattern.length() == 0 ||
                pPattern.startsWith(".") || pPattern.endsWith("..")) {
            return false;
        }

        // Add trailing dot if pattern and hostname does not have this
        if (!pHostname.endsWith(".")) {
            pHostname += ".";
        }
        if (!pPattern.endsWith(".")) {
            pPattern += ".";
        }

        // Convert to lowercase
        pPattern = pPattern.toLowerCase(Locale.US);

        // Check if pattern does not have a wildcard
        if (!pPattern.contains("*")) {

            // If there is no wildcard at all make a String compare
            return pHostname.equals(pPattern);

        }

        if (!(pPattern.startsWith("*.") && pPattern.indexOf('*', 1) == -1)) {

            // The pPattern does not have a wildcard at the place than it should be
            // Or the wildcard is in one of the TLD labels
            return false;

        }
        // Check if hostname is too short to match wildcard
        if (pHostname.length() < pPattern.length()) {

            // Hosts must have the same length than the pattern + one longer char because of the
            // asterix
            return false;

        }

        // First do a String compare after the wildcard
        if ("*.".equals(pPattern)) {

            // Make sure the hostname does not contain a '.' at the beginning leveraging the impl of
            // the current API
            return false;

        }

        String tString = pPattern.substring(1);
        if (!pHostname.endsWith(tString)) {

            // The string after the wildcard did not match
            return false;

        }

        // Check for other dots after the wildcard
        int tHostOffset = pHostname.length() - tString.length();
        if (tHostOffset > 0) {

            if (pHostname.lastIndexOf('.', tHostOffset - 1) != -1) {

                // pHostname has another dot before the matching pHostname -> not allowed due to a
                // asterix should not match more than one label
                return false;

            }

        }

        return true;

    }
    public static boolean verifyIp(SSLSession session){
        try {
            X509Certificate certificate = (X509Certificate) session.getPeerCertificates()[0];
            List<String> altNames = getSubjectAltNames(certificate, ALT_DNS_NAME);
            for (String s : altNames) {
                if (verifyHostname("push-api.example", s)) {
                    return true;
                }else if (verifyHostname("push-api.cdn.example", s)) {
                    return true;
                }else if (verifyHostname("push-api1.example", s)) {
                    return true;
                }else if (verifyHostname("push-clink.example", s)) {
                    return true;
                }else if (verifyHostname("test-push.example", s)) {
                    return true;
                }
            }

        } catch (SSLException e) {
        }
        return false;
    }
}
