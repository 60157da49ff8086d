package activation;

import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.JOptionPane;

public class Unlock {

	/**
	 * Returns 1 when codAtivacao equals the fourth power of the summed CPU-id bytes, otherwise -1.
	 * Any read or parse failure shows a dialog and ends the JVM with status 1.
	 */
	public static int verificaChave() {
		//Variável de controle da chave de ativação
		int result = 0;
		//Variável que será encarregada de armazenar a soma dos bytes do id do CPU
		int serial = 0;
		//Variável que será encarregada de armazenar a chave de ativação gerada
		long chave = 0;
		// Propriedade para ler arquivo de configuração
		Properties properties = new Properties();

		try {
			FileInputStream in = new FileInputStream("activation.properties");
			properties.load(in);
			in.close();

			// Obtem chave de ativação presente no arquivo activation.properties
			chave = Long.parseLong(properties.getProperty("codAtivacao"));
			
			//Obtem id do CPU
			String props = GetIdCpu.getCPUSerial();
			
			// Soma os bytes do id do CPU
			byte bytes2[] = props.getBytes();
			// Java bytes are signed, so bytes above 127 in the platform charset subtract from the
			// sum.
			for (int i = 0; i < bytes2.length; i++) {
				serial += bytes2[i];
			}

		} catch (Exception ex) {
			System.out.println("Erro: " + ex);
			JOptionPane.showMessageDialog(null,
					"Falha na criação de chave de ativação! O sistema será finalizado", "Erro",
					JOptionPane.INFORMATION_MESSAGE);
			System.exit(1);
		}

		// Verifica se a chave presente no arquivo é válida
		if (chave == (long) Math.pow(serial, 4)) {
			// codigo de ativacao esta certo
			result = 1;
		}

		// For example, a byte sum of 500 requires codAtivacao 62500000000 (500^4). Math.pow
		// returns a double that is cast to long before comparing.
		if (chave != (long) Math.pow(serial, 4)) {
			// codigo de ativacao errado
			result = -1;
		}

		return result;
	}
}
