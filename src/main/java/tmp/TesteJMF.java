package tmp;

/**
 * Abstract class whose empty main does nothing when run.
 */
public abstract class TesteJMF {
	
    public static void main(String[] args) {
    }

}
