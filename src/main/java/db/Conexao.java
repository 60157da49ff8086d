/*
 * Opens one JDBC connection from the StandardDBProperties settings when the class is first loaded,
 * and getConexao returns that same Connection on every later call. The stored password is
 * decrypted with Criptografia.decriptar before it is used.
 */
package db;

import criptografia.Criptografia;

import java.sql.Connection;
import java.sql.DriverManager;

import standard.StandardDBProperties;
import standard.StandardException;

public final class Conexao {

	// Atributos
	private static Conexao instance = new Conexao();
	private Connection conexao = null;

	/**
	 * Construtor chamado apenas uma vez com o intuito de implementar um singleton.
	 */
	private Conexao() {
		try {
			// "derbyembarcado" builds an embedded Derby URL with the user and password inside it,
			// and create=true creates the database at the host path if it is absent. Any other
			// sgdb value becomes the JDBC subprotocol.
			if (StandardDBProperties.getInstance().getSgdb().equals("derbyembarcado")) {
				Class.forName(StandardDBProperties.getInstance().getClasse()).newInstance();

				conexao = DriverManager.getConnection(new StringBuilder()
						.append("jdbc:derby:").append(StandardDBProperties.getInstance().getHost())
						.append(";create=true;user=").append(StandardDBProperties.getInstance().getUsuario())
						.append(";password=").append(Criptografia.decriptar(StandardDBProperties.getInstance().getSenha()))
						.toString());
			} else {
				Class.forName(StandardDBProperties.getInstance().getClasse()).newInstance();

				conexao = DriverManager.getConnection(
						new StringBuilder()
								.append("jdbc:").append(StandardDBProperties.getInstance().getSgdb()).append("://")
								.append(StandardDBProperties.getInstance().getHost()).append(":")
								.append(StandardDBProperties.getInstance().getPorta()).append("/")
								.append(StandardDBProperties.getInstance().getBanco()).toString(),
						StandardDBProperties.getInstance().getUsuario(),
						Criptografia.decriptar(StandardDBProperties.getInstance().getSenha()));
			}
		} catch (Exception e) {
			// The constructor runs in the static initializer, so this exception reaches the first
			// caller as ExceptionInInitializerError, and the class stays unusable afterwards.
			throw new StandardException(e);
		}
	}

	/**
	 * Método que retorna a instância do singleton.
	 * @return Instância do singleton.
	 */
	public static Conexao getInstance() {
		return instance;
	}

	/**
	 * Método que retorna a instância de conexão.
	 * @return Instância de conexão.
	 */
	public Connection getConexao() {
		return conexao;
	}

}
