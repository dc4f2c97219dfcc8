/*
 * Checked exception with an optional message and cause; as an EJB application exception it reaches
 * the caller unwrapped and marks the container transaction for rollback.
 */
package utils.exceptions;

import javax.ejb.ApplicationException;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApplicationException(rollback = true)
public class ProblemaRequisicaoServidorSistemaException extends Exception {

    public ProblemaRequisicaoServidorSistemaException() {
    }

    public ProblemaRequisicaoServidorSistemaException(String msg) {
        super(msg);
    }

    public ProblemaRequisicaoServidorSistemaException(String message, Throwable cause) {
        super(message, cause);
    }

}
