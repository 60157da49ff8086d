package activation;

import chenmin.io.DiskID;

import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.JOptionPane;

public class Unlock2 {
	
	/**
	 * Same check as Unlock but on the primary disk serial from DiskID. Failures show the exception
	 * text and return -1 instead of exiting.
	 */
	public static int verificaChave(){
		//Variável de controle da chave de ativação
		int result = 0;
		//Variável que será encarregada de armazenar valores do HD
		int serial = 0;
		//Variável que será encarregada de armazenar a chave de ativação gerada
		long chave = 0;
		// Propriedade para ler arquivo de configuração
		Properties properties = new Properties();
		
				
		try{
			//Se não achar o arquivo no caminho ele lança uma IOEXCEPTION
			FileInputStream in = new FileInputStream("activation.properties");
			properties.load(in);
			in.close();
			
			
			//Obtem chave de ativação presente no arquivo activation.properties
			chave = Long.parseLong(properties.getProperty("codAtivacao"));
			
			// Obtem serial presente no HD primário
			String props = DiskID.DiskID();
			
			// Encoding as ASCII turns each non-ASCII character into '?' (63), so the sum does not
			// depend on the platform charset.
			byte[] bytes2 = props.getBytes("ASCII"); //identificacao ASCII
			for(int i=0; i<bytes2.length; i++){
				serial += bytes2[i]; 
			}
			
		}
		catch(Exception ex){
			System.out.println("Erro: " + ex);
			JOptionPane.showMessageDialog(null, "Erro: " + ex, "Erro", JOptionPane.INFORMATION_MESSAGE);
			// Sem chave ou serial lidos, a ativação não é válida
			return -1;
		}
		
		// Verifica se a chave presente no arquivo é válida
		if(chave == (long) Math.pow(serial, 4)){
			// codigo de ativacao esta certo
			result = 1;
		}
		
		// This is the exact complement of the check above, so the result is always 1 or -1, never
		// 0.
		if(chave != (long) Math.pow(serial, 4)){
			// codigo de ativacao errado	
			result = -1;
		}
		
		return result;
		
	}
	
}
