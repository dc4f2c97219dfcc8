/*
 * Subtype of RegrasException, so handlers for RegrasException also catch it; it declares the same
 * rollback behaviour on itself.
 */
package utils.exceptions;

import javax.ejb.ApplicationException;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApplicationException(rollback = true)
public class RegrasUtilizacaoException extends RegrasException {

    public RegrasUtilizacaoException() {
    }

    public RegrasUtilizacaoException(String msg) {
        super(msg);
    }

    public RegrasUtilizacaoException(String message, Throwable cause) {
        super(message, cause);
    }

}
