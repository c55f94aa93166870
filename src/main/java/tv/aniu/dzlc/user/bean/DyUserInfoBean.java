/*
 * Holds a user profile payload in a single data field, whose inner DyUserInfo carries profile
 * strings and can turn the encrypt_mobile ciphertext into plain text. getDecodeMobile builds an
 * AES key and IV from one byte array and passes them, with the ciphertext, to decrypt. decrypt
 * Base64-decodes the text, runs the cipher and builds a String from the result. A null or empty
 * value yields "", and any decryption failure falls back to the stored ciphertext.
 */
package tv.aniu.dzlc.user.bean;

import android.os.Build;
import android.text.TextUtils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.ArrayUtils;

public class DyUserInfoBean {


    private DyUserInfo data;

    public DyUserInfo getData() {
        return data;
    }

    public void setData(DyUserInfo data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating an instance directly needs an enclosing DyUserInfoBean;
     * it also holds a hidden reference to that outer object.
     */
    public class DyUserInfo {
        private String avatar;
        private String city;
        private String country;
        private String description;
        private String e_account_role;
        private String error_code;
        private String gender;
        private String nickname;
        private String open_id;
        private String province;

        private String union_id; // 集合UID
        private String encrypt_mobile; // 电话密文

        /**
         * Generic helper: the transformation string, key and IV come from the caller, and every
         * JCE failure is thrown to the caller rather than handled here.
         */
        public String decrypt(String algorithm, String cipherText, SecretKey key, IvParameterSpec iv)
                throws NoSuchAlgorithmException, NoSuchPaddingException,
                InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
            // An unknown algorithm or padding in the transformation string throws here, before any
            // decoding.
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] plainText;
            // java.util.Base64 exists only from API 26 (O), so older devices use
            // android.util.Base64 with DEFAULT flags; both decode standard Base64 before doFinal
            // removes the padding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                plainText = cipher.doFinal(Base64.getDecoder()
                        .decode(cipherText));
            } else {
                plainText = cipher.doFinal(android.util.Base64.decode(cipherText, android.util.Base64.DEFAULT));
            }
            // Turns the decrypted bytes into text with the platform default charset.
            return new String(plainText);
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public String getDecodeMobile() {
            // Null and "" are both caught by TextUtils.isEmpty, so callers get "" rather than
            // null.
            if (TextUtils.isEmpty(encrypt_mobile)) return "";

            try {
                byte[] AppSecretBytes = "".getBytes();
                SecretKeySpec keySpec = new SecretKeySpec(AppSecretBytes, 0, AppSecretBytes.length, "AES");
                // The IV comes from the same bytes as the key; ArrayUtils.subarray clamps the end
                // index to the array length, so the IV has at most 16 bytes, and AES/CBC init
                // throws unless it has exactly 16.
                byte[] AesIVBytes = ArrayUtils.subarray(AppSecretBytes, 0, 16);
                IvParameterSpec iv = new IvParameterSpec(AesIVBytes);
                String result = decrypt("AES/CBC/PKCS5Padding", encrypt_mobile, keySpec, iv);
                return result;

            } catch (Exception e) {
                // Any exception (bad key, IV, Base64 or padding) returns the stored ciphertext
                // unchanged, so callers cannot tell from the result alone whether decryption
                // worked.
                return encrypt_mobile;
            }
        }

        public String getDescription() {
            return description;
        }

        public String getE_account_role() {
            return e_account_role;
        }

        public String getEncrypt_mobile() {
            return encrypt_mobile;
        }

        public String getError_code() {
            return error_code;
        }

        public String getGender() {
            return gender;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOpen_id() {
            return open_id;
        }

        public String getProvince() {
            return province;
        }

        public String getUnion_id() {
            return union_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setE_account_role(String e_account_role) {
            this.e_account_role = e_account_role;
        }

        public void setEncrypt_mobile(String encrypt_mobile) {
            this.encrypt_mobile = encrypt_mobile;
        }

        public void setError_code(String error_code) {
            this.error_code = error_code;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOpen_id(String open_id) {
            this.open_id = open_id;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setUnion_id(String union_id) {
            this.union_id = union_id;
        }
    }
}
