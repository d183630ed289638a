package unnamed

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/** AES-GCM under a key made from the salt (SHA-256, first 16 bytes); the answer is Base64 of IV + cipher text. */
object EncryptUtil {
    fun encrypt(text: String, salt: String): String {
        val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(salt.toByteArray()).copyOf(16), "AES")
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        return Base64.getEncoder().encodeToString(iv + cipher.doFinal(text.toByteArray()))
    }
}
