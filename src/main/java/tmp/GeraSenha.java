package tmp;

import criptografia.Criptografia;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class GeraSenha {

    /**
     * Prints the encrypted form of each sample text and the decryption of a stored value, so they
     * can be compared by hand.
     */
    public static void main(String[] args) {

        System.out.println(Criptografia.encriptar("SENHA_1"));       
        System.out.println(Criptografia.decriptar("V1metcHIzSoNe/iAGfLK4Q=="));
        
        System.out.println(Criptografia.encriptar("SENHA_2"));       
        System.out.println(Criptografia.decriptar("mfuH7010zVDLovV8LXdISw=="));
    }

    /**
     * Prints a new random AES key as signed byte values inside braces, ready to paste into a Java
     * byte array initializer.
     */
    public static void gerarChave() {
   
    try {
      // Gera uma chave.
      KeyGenerator kgen = KeyGenerator.getInstance("AES");

      // Imprime a chave em alguma forma de tal modo
      // que pode ser usado novamente em outra programa.
      System.out.println("Chave AES:");
      SecretKey aesKey = kgen.generateKey();
      byte[] chave = aesKey.getEncoded();
      System.out.print("{");
      for (byte b : chave) {
        System.out.print(b+", ");
      }
      System.out.println("}");

    } catch(Exception e) {
      e.printStackTrace();
    }
  }
}
