/*
 * Lists street types, each with a display name and an abbreviation (sigla). Constant names drop
 * accents ("Praca") while display and sigla keep them ("Praça", "PÇ"), so code that needs text
 * should read getDisplay or getSigla rather than name(). getList follows declaration order, not
 * alphabetical order (Rodovia is last), and getListDisplay returns the names in that same order.
 */
package utils.comuns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public enum TipoLogradouro {

    Alameda("Alameda", "AL"),
    Avenida("Avenida", "AV"),
    Balneario("Balneario", "BAL"),
    Bloco("Bloco", "BL"),
    Chacara("Chacara", "CH"),
    Conjunto("Conjunto", "CJ"),
    Estrada("Estrada", "EST"),
    Fazenda("Fazenda", "FAZ"),
    Galeria("Galeria", "GAL"),
    Granja("Granja", "GJA"),
    Jardim("Jardim", "JD"),
    Largo("Largo", "LG"),
    Loteamento("Loteamento", "LOT"),
    Praca("Praça", "PÇ"),
    Praia("Praia", "PR"),
    Parque("Parque", "PRQ"),
    Quadra("Quadra", "Q"),
    Rua("Rua", "R"),
    Setor("Setor", "ST"),
    Travessa("Travessa", "TV"),
    Vila("Vila", "VL"),
    Rodovia("Rodovia", "ROD");

    private String display;
    private String sigla;

    private TipoLogradouro(String display, String sigla) {
        // The constructor goes through the public setters, and because those setters are public
        // they can later change the shared constant for the whole JVM.
        setDisplay(display);
        setSigla(sigla);

    }

    public String toDisplay() {
        return this.display;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public static List<TipoLogradouro> getList() {
        // Fixed-size view over a fresh copy from values(), so add and remove throw.
        return Arrays.asList(values());
    }

    public static List<String> getListDisplay() {
        // A new ArrayList on each call, so callers may modify it without affecting other callers.
        List<String> displays = new ArrayList<>();
        for (TipoLogradouro t : getList()) {
            displays.add(t.getDisplay());
        }
        return displays;
    }

}
