/*
 * Builds an ItemUnit from a person model, converting the id through Integer.valueOf.
 */
package app.dimensions;

import com.galtaren.checks.data.model.Dimensions.PersonModel;

public class PersonEntry extends ItemUnit  {
    public PersonEntry(PersonModel p) {
        super(Integer.valueOf(p.getId()), p.getName(), p.getCode(), p.getSortOrder());
    }
}
