/*
 * Reads database connection settings from bd.properties in the working directory into one shared
 * instance created when the class loads. PORTA is parsed as an int; other keys stay strings and
 * become null when absent. Any failure is wrapped in StandardException, which shows an error
 * dialog as it is built.
 */
package standard;

import java.io.FileInputStream;
import java.util.Properties;

public final class StandardDBProperties {
	
	private static StandardDBProperties instance = new StandardDBProperties();
	
	private String sgdb;		
	private String classe;
	private int porta;
	private String host;
	private String usuario;
	private String senha;
	private String banco;
	
	public StandardDBProperties(){
		Properties properties = new Properties();
		try {
			// The relative path resolves against the process's current directory, and
			// try-with-resources closes the stream before the values are read.
			try (FileInputStream in = new FileInputStream("bd.properties")) {
				properties.load(in);
			}
			this.setSgdb(properties.getProperty("SGBD"));
			this.setClasse(properties.getProperty("CLASSE"));
			
			// A missing PORTA makes parseInt receive null and throw NumberFormatException, which
			// the catch below turns into StandardException.
			this.setPorta(Integer.parseInt(properties.getProperty("PORTA")));
			this.setHost(properties.getProperty("HOST"));
			this.setUsuario(properties.getProperty("USUARIO"));
			this.setSenha(properties.getProperty("SENHA"));
			
			this.setBanco(properties.getProperty("BANCO"));			

		} catch (Exception e) {
			// When this runs during the static instance's creation, class initialization fails and
			// the first use of the class gets an ExceptionInInitializerError.
			throw new StandardException(e);		
		}
	}
	
	public static StandardDBProperties getInstance() {
		return StandardDBProperties.instance;
	}	

	public String getSgdb() {
		return sgdb;
	}

	public void setSgdb(String sgdb) {
		this.sgdb = sgdb;
	}
	
	public String getClasse() {
		return classe;
	}
	
	public void setClasse(String classe) {
		this.classe = classe;
	}
	
	public int getPorta() {
		return porta;
	}
	
	public void setPorta(int porta) {
		this.porta = porta;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}
	
	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	
	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}
	
	public String getBanco() {
		return banco;
	}

	public void setBanco(String banco) {
		this.banco = banco;
	}
}
