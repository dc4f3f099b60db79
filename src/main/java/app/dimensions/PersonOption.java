/*
 * Builds an ItemUnit from a person model, converting its id through Integer.valueOf.
 */
package app.dimensions;

import com.galtaren.checks.data.model.Dimensions.PersonModel;

public class PersonOption extends ItemUnit {
    public PersonOption(PersonModel p) {
        super(Integer.valueOf(p.getId()), p.getName(), p.getCode(), p.getSortOrder());
    }
}
