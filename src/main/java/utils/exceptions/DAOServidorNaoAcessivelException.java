package utils.exceptions;

public class DAOServidorNaoAcessivelException extends Exception {

    public static String mensagemDefault = "Servidor não acessível";

    /**
     * Creates a new instance of <code>DAOServidorNaoAcessivelException</code>
     * without detail message.
     */
    public DAOServidorNaoAcessivelException() {
    }

    /**
     * Constructs an instance of <code>DAOServidorNaoAcessivelException</code>
     * with the specified detail message.
     *
     * @param msg the detail message.
     */
    public DAOServidorNaoAcessivelException(String msg) {
        super(msg);
    }

    public DAOServidorNaoAcessivelException(String message, Throwable cause) {
        super(message, cause);
    }

}
