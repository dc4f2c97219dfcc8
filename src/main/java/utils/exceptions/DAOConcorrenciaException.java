package utils.exceptions;

public class DAOConcorrenciaException extends Exception {

    /**
     * Creates a new instance of <code>DAOConcorrenciaException</code> without
     * detail message.
     */
    public DAOConcorrenciaException() {
    }

    /**
     * Constructs an instance of <code>DAOConcorrenciaException</code> with the
     * specified detail message.
     *
     * @param msg the detail message.
     */
    public DAOConcorrenciaException(String msg) {
        super(msg);
    }

    public DAOConcorrenciaException(String message, Throwable cause) {
        super(message, cause);
    }

}
