/*
 * Classifies a document string as CPF or CNPJ by its digit count, then formats and validates it
 * with Stella. The constructor does all the work, and the getters only return what it stored.
 */
package utils.documentos;

import br.com.caelum.stella.ValidationMessage;
import br.com.caelum.stella.format.CNPJFormatter;
import br.com.caelum.stella.format.CPFFormatter;
import br.com.caelum.stella.validation.CNPJValidator;
import br.com.caelum.stella.validation.CPFValidator;

import java.util.List;

import utils.NumberUtils;

/**
 * Classe para juntar métodos para acessar dados de documento
 */
public class PessoaDocumento {

    /**
     * 11 digits select the CPF branch and 14 select the CNPJ branch; other lengths keep the
     * defaults.
     */
    private static final Integer C_TAMANHO_CPF = 11;
    private static final Integer C_TAMANHO_CNPJ = 14;

    private final String numeros;
    private TipoPessoaDocumento tipo;
    private String formatado;
    private Boolean valido;

    public PessoaDocumento(String documento) {
        // The length checks below run on this value, never on the raw input.
        numeros = NumberUtils.getOnlyNumbers(documento);
        // Defaults: type INDEFINIDO, formatted text equal to the digits, not valid.
        tipo = TipoPessoaDocumento.INDEFINIDO;
        formatado = numeros;
        valido = Boolean.FALSE;

        // CPF
        if (numeros.length() == C_TAMANHO_CPF) {
            CPFValidator validatorCPF = new CPFValidator();
            CPFFormatter formatter = new CPFFormatter();
            // Formatting comes before the eligibility check, so an ineligible 11-digit value is
            // still formatted but stays INDEFINIDO and invalid.
            formatado = formatter.format(numeros);

            if (validatorCPF.isEligible(numeros)) {
                tipo = TipoPessoaDocumento.CPF;

                // The formatted text, not the bare digits, is validated; a null or empty message
                // list means valid.
                List<ValidationMessage> messagens = validatorCPF.invalidMessagesFor(formatado);
                valido = messagens == null || messagens.size() == 0;
            }
        } else if (numeros.length() == C_TAMANHO_CNPJ) {
            CNPJValidator validadorCNPJ = new CNPJValidator();
            CNPJFormatter formatter = new CNPJFormatter();
            formatado = formatter.format(numeros);

            if (validadorCNPJ.isEligible(numeros)) {
                tipo = TipoPessoaDocumento.CNPJ;

                List<ValidationMessage> messagens = validadorCNPJ.invalidMessagesFor(formatado);
                valido = messagens == null || messagens.size() == 0;
            }
        }
    }

    public String getNumeros() {
        return numeros;
    }

    public TipoPessoaDocumento getTipo() {
        return tipo;
    }

    public String getFormatado() {
        return formatado;
    }

    public Boolean getValido() {
        return valido;
    }

}
