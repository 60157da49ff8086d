/*
 * Holds one static string for the whole process, read and written through a static getter and
 * setter.
 */
package comm;

public abstract class Compartilhada {
	static String compartilhada;

	public static String getCompartilhada() {
		return compartilhada;
	}

	public static void setCompartilhada(String compartilhada) {
		Compartilhada.compartilhada = compartilhada;
	}

}
