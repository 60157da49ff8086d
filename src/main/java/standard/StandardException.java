/*
 * An unchecked exception that shows a Swing error dialog as soon as it is constructed, before any
 * throw. The cause-only constructor picks the dialog text from the cause's type, and causes of
 * other types show no dialog; the message constructor always shows one.
 */
package standard;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

public class StandardException extends SecurityException{
	
	private static final long serialVersionUID = 1L;

	public StandardException(Throwable cause){
		super(cause);
		if (cause instanceof InstantiationException) {
			this.showError("Erro ao instanciar o Driver", cause);			
		} else if (cause instanceof IllegalAccessException) {
			this.showError("Erro ao conectar no banco de dados", cause);			
		} else if (cause instanceof ClassNotFoundException) {
			this.showError("Classe inexistente", cause);			
		} else if (cause instanceof SQLException) {
			this.showError("Código SQL inválido", cause);			
		} else if (cause instanceof FileNotFoundException) {
			this.showError("O Arquivo não existe", cause);			
		} else if (cause instanceof IOException) {
			this.showError("Erro de E/S", cause);			
		}  else if (cause instanceof NumberFormatException) {
			this.showError("Formato de número inválido", cause);			
		}		  
	}
	
	public StandardException(String message, Throwable cause){
		super(message, cause);
		this.showError(message, cause);
	}	
	
	/**
	 * The cause's own message is appended on a new line when it has one; otherwise only the given
	 * text appears.
	 */
	public void showError(String message, Throwable cause){
		if (cause.getMessage()!=null){
			JOptionPane.showMessageDialog(null, message + "\n" + cause.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
		}else{
			JOptionPane.showMessageDialog(null, message, "Erro", JOptionPane.ERROR_MESSAGE);
		}
	}
	
}
