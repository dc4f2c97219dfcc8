/*
 * Checked base of RegrasUtilizacaoException; thrown from an EJB it reaches the caller unwrapped
 * and rolls the transaction back.
 */
package utils.exceptions;

import javax.ejb.ApplicationException;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApplicationException(rollback = true)
public class RegrasException extends Exception {

    public RegrasException() {
    }

    public RegrasException(String msg) {
        super(msg);
    }

    public RegrasException(String message, Throwable cause) {
        super(message, cause);
    }

}
