/*
 * Phone types used by Telefone.tipo, each with a display label. Since Telefone stores this enum by
 * ordinal, the declaration order here fixes the stored values.
 */
package utils.comuns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public enum TipoTelefone {

    RESIDENCIAL("Residencial"),
    CELULAR("Celular"),
    COMERCIAL("Comercial"),
    FAX("Fax"),
    /**
     * The label "Page" differs from the constant name PAGER, so the two cannot be used
     * interchangeably.
     */
    PAGER("Page"),
    RECADO("Recado"),
    TELEFAX("TeleFax"),
    VIRTUAL("Virtual");

    private String display;

    private TipoTelefone(String display) {
        setDisplay(display);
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

    public static List<TipoTelefone> getList() {
        // Fixed-size list in declaration order; add and remove throw.
        return Arrays.asList(values());
    }

    public static List<String> getListDisplay() {
        List<String> displays = new ArrayList<>();
        for (TipoTelefone t : getList()) {
            displays.add(t.getDisplay());
        }
        return displays;
    }

}
