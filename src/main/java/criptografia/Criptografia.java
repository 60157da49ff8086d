package criptografia;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import standard.StandardException;

/**
 * Encrypts and decrypts strings with AES and exchanges the ciphertext as Base64 text.
 */
public class Criptografia {

	private static final String METODO_ENCRIPTACAO = "AES";

	// Chave AES de 128 bits
	private static final byte[] CHAVE = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

	/**
	 * Método que encripta uma String qualquer e retorna sua descrição encriptada através do algoritmo escolhido (AES). 
	 * @param value String que será encriptada. 
	 * @return Descrição encriptada. 
	 * @throws StandardException Exceção lançada em caso de falha ao encriptar o valor. 
	 */
	public static String encriptar(String value) throws StandardException {
		try {
			SecretKeySpec skeySpec = new SecretKeySpec(CHAVE, METODO_ENCRIPTACAO);
			// "AES" alone takes the provider's default mode and padding. encriptar and decriptar
			// must use the same transformation, or stored values stop decrypting.
			Cipher cipher = Cipher.getInstance(METODO_ENCRIPTACAO);
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			// getBytes here and new String in decriptar use the platform default charset, so
			// non-ASCII text only round-trips under the same charset.
			byte[] encrypted = cipher.doFinal(value.getBytes());
			return Base64.getEncoder().encodeToString(encrypted);
		} catch (Exception e) {
			throw new StandardException("Erro ao encriptar a informaÃ§Ã£o.", e);
		}
	}

	/**
	 * Método que decripta uma String encriptada que foi gerada através do algoritmo escolhido (AES), retornando-a em sua descrição original.
	 * @param encrypted String que contêm a descrição da String original criptografada.
	 * @return String original descriptografada.
	 * @throws StandardException Exceção lançada em caso de falha ao decriptar o valor.
	 */
	public static String decriptar(String encrypted) throws StandardException {
		byte[] decrypted = null;

		try {
			SecretKeySpec skeySpec = new SecretKeySpec(CHAVE, METODO_ENCRIPTACAO);
			// The MIME decoder skips line breaks, so wrapped Base64 still decodes.
			byte[] decoded = Base64.getMimeDecoder().decode(encrypted); 
			Cipher cipher = Cipher.getInstance(METODO_ENCRIPTACAO);
			cipher.init(Cipher.DECRYPT_MODE, skeySpec); 
			decrypted = cipher.doFinal(decoded); 
		} catch (Exception e) {
			throw new StandardException("Erro ao decriptar a informaÃ§Ã£o.", e);
		}
		return new String(decrypted);
	}
	
	/**
	 * Método que gera uma nova chave para criptografia do tipo AES e imprime-a no console.
	 */
	public static void gerarChave() {
		try {
			KeyGenerator keyGen = KeyGenerator.getInstance(METODO_ENCRIPTACAO);
			System.out.println("Chave AES:");
			// Printed in the same brace form as a byte array literal, with signed values from -128
			// to 127.
			byte[] chave = keyGen.generateKey().getEncoded();
			System.out.print("{");
			for(byte b: chave) {
				System.out.print(b+", ");
			}
			System.out.println("}");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
