/*
 * Three document kinds, INDEFINIDO, CPF and CNPJ, each given a Portuguese display label by
 * toString and marked as a JAXB XML root.
 */
package utils.documentos;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Enum para tipos de documento
 */
@XmlRootElement
public enum TipoPessoaDocumento {

    INDEFINIDO, CPF, CNPJ;

    @Override
    public String toString() {

        switch (this) {
            case INDEFINIDO:
                return "Indefinido";
            case CPF:
                return "Pessoa Física";
            case CNPJ:
                return "Pessoa Jurídica";
        }
        
        return "Indefinido";
    }
    
    

}
