/*
 * Checked exception; as an EJB application exception it reaches the caller unwrapped and rolls
 * back the container transaction it leaves.
 */
package utils.exceptions;

import javax.ejb.ApplicationException;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApplicationException(rollback = true)
public class AplicacaoException extends Exception {

    public AplicacaoException() {
    }

    public AplicacaoException(String msg) {
        super(msg);
    }

    public AplicacaoException(String message, Throwable cause) {
        super(message, cause);
    }

}
