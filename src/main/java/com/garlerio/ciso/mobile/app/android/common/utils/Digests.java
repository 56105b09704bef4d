/*
 * String helpers for Base64 encoding and MD5 hex digests.
 */
package com.garlerio.ciso.mobile.app.android.common.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Digests {

  public static String encodeBase64(String str) {
    try {
      // Encodes the UTF-8 bytes, then strips the system line separator that Base64.DEFAULT
      // inserts, so the result is a single line.
      return Base64.encodeToString(str.getBytes("UTF-8"), Base64.DEFAULT).replace(System.getProperty("line.separator"), "");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return null;
    }
  }

  public static String toHex(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    for (byte b : bytes) {
      // OR-ing with 0x100 forces three hex digits, so the substring keeps a leading zero: byte
      // 0x0A becomes 10a, which gives 0a.
      sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
    }
    return sb.toString();
  }

  public static String md5(String s) {
    // Null or empty input returns null, not the digest of empty text.
    if (s == null || s.isEmpty()) {
      return null;
    }
    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      // Hashes the CP1252 bytes, not UTF-8, so the digest matches only peers that encode the text
      // the same way.
      byte[] bytesOfMessage = s.getBytes("CP1252");

      byte[] md5 = digest.digest(bytesOfMessage);
      return toHex(md5);
    } catch (NoSuchAlgorithmException | UnsupportedEncodingException x) {
      return null;
    }
  }

}
