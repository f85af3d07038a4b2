/*
 * Decrypts text whose first 16 characters are the IV and whose rest is Base64 ciphertext, using
 * AES in CBC mode with no padding. The key is the UTF-8 bytes of the constructor string, built
 * once and reused by every decrypt call. Any exception, from a key of the wrong length to input
 * that is too short or malformed, makes decrypt return an empty string.
 */
package com.torterel.logomaker.utils

import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AESDecryptor(secretKeyString: String) {

    companion object {
        private const val TRANSFORMATION = "AES/CBC/NoPadding"
        private const val ALGORITHM = "AES"
        private const val BLOCK_MODE = "CBC"
        private const val PADDING = "NoPadding"
    }

    private val secretKey: SecretKey

    init {
        val secretKeyBytes = secretKeyString.toByteArray(Charsets.UTF_8)
        secretKey = SecretKeySpec(
            secretKeyBytes,
            0,
            secretKeyString.toByteArray(Charsets.UTF_8).size,
            ALGORITHM
        )
    }

    fun decrypt(encryptedText: String): String {
        return try {
            val iv = encryptedText.substring(0, 16).toByteArray(Charsets.UTF_8)
            val cipher: Cipher = Cipher.getInstance(TRANSFORMATION)
            val encryptedData = encryptedText.substring(16)

            val decodedBytes = Base64.getMimeDecoder().decode(encryptedData)

            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))

            // With no padding, the decoded data must be a multiple of 16 bytes or doFinal throws,
            // and the plaintext keeps any fill bytes the sender added.
            val bytes = cipher.doFinal(decodedBytes)
            String(bytes, Charsets.UTF_8).trim()
                .let {
                    // Cuts everything after the last '}', so fill that trim leaves, such as four
                    // 0x04 bytes after {"a":1}, is dropped; text with no '}' is returned as
                    // trimmed.
                    val closingBraceIndex = it.lastIndexOf('}')
                    if (closingBraceIndex != -1) it.substring(0, closingBraceIndex + 1) else it
                }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
