/*
 * Holds the reference lists loaded for each dimension (locations, tasks, time codes, time ranges,
 * choices, projects, people, groups) and answers lookups against them through one shared instance.
 * Setters replace a whole list, and every later call reads whatever list is current at that
 * moment. Lookups by id go through findById, a linear scan, and multi-id selections go through
 * selectSorted, which builds on findById. The active and available methods copy a list, drop
 * historic entries and usually sort the copy by the item type's own comparator.
 */
package app.dimensions;

import androidx.core.util.ObjectsCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DimensionRegistry {
    /**
     * Shared instance used by callers; the field is public and not final, so it can be reassigned.
     */
    public static DimensionRegistry INSTANCE = new DimensionRegistry();

    /**
     * Each list starts empty, so lookups return null and filters return empty lists until a setter
     * runs; a setter given null makes the loops over that list throw NullPointerException.
     */
    private List<LocationItem> locations = new ArrayList<>();
    private List<TaskItem> tasks = new ArrayList<>();
    private List<TimeItem> timeItems = new ArrayList<>();
    private List<TimeRange> times = new ArrayList<>();
    private List<CommentItemUnit> choices = new ArrayList<>();
    private List<ProjectItem> projects = new ArrayList<>();
    private List<PersonEntry> persons = new ArrayList<>();
    private List<PersonOption> options = new ArrayList<>();
    private List<PersonItem> items = new ArrayList<>();
    private List<StatusItemUnit> groups = new ArrayList<>();

    /**
     * Linear scan that returns the first match, so with duplicate ids the earlier item wins;
     * ObjectsCompat.equals is null-safe, so a null id matches an item whose id is null.
     */
    private <T extends ItemUnit> T findById(List<T> list, Integer id) {
        for (T item: list) {
            if (ObjectsCompat.equals(item.getId(), id)) {
                return item;
            }
        }
        return null;
    }

    // Returns null when no ids are given; unknown ids are skipped.
    private <T extends ItemUnit> List<T> selectSorted(List<T> list, List<Integer> selectionIds) {
        if (selectionIds == null || selectionIds.isEmpty()) {
            return null;
        }
        List<T> result = new ArrayList<>();

        for (Integer id: selectionIds) {
            T item = findById(list, id);
            if (item == null) {
                continue;
            }
            result.add(item);
        }
        // Order comes from ItemUnit's shared comparator, not from the order of the requested ids.
        Collections.sort(result, ItemUnit.Companion.getSortComparator());
        return result;
    }

    /**
     * Keeps the order of the registry list; unlike the other active lists, the result is not
     * sorted.
     */
    public List<ProjectItem> activeProjects() {
        List<ProjectItem> result = new ArrayList<>();

        for (ProjectItem p: projects) {
            if (p.isHistoric()) {
                continue;
            }
            result.add(p);
        }
        return result;
    }

    public List<TaskItem> activeTasks() {
        List<TaskItem> result = new ArrayList<>();

        for (TaskItem p: tasks) {
            // getHistoric returns a Boolean that is unboxed here, so a null flag throws
            // NullPointerException.
            if (p.getHistoric()) {
                continue;
            }
            result.add(p);
        }
        // Sorts the copy, so the stored task list keeps its original order.
        Collections.sort(result, TaskItem.byOrder);
        return result;
    }

    public List<TimeItem> activeTimeItems() {
        List<TimeItem> result = new ArrayList<>();

        for (TimeItem p: timeItems) {
            if (p.getHistoric()) {
                continue;
            }
            result.add(p);
        }
        Collections.sort(result, TimeItem.bySortOrder);
        return result;
    }

    public List<TimeRange> activeTimes() {
        List<TimeRange> result = new ArrayList<>();

        for (TimeRange p: times) {
            if (p.getHistoric()) {
                continue;
            }
            result.add(p);
        }
        // Sort ranks by each range's sort order only, not by start or end time.
        Collections.sort(result, TimeRange.byOrder);
        return result;
    }

    /**
     * Returns the stored list itself, not a copy, so caller changes show up in the registry.
     */
    public List<ProjectItem> getProjects() {
        return projects;
    }

    public List<TaskItem> getTasks() {
        return tasks;
    }

    public List<TimeItem> getTimeItems() {
        // Sorts the stored list in place before returning it, so this getter reorders the list
        // that every other method reads.
        Collections.sort(timeItems, TimeItem.bySortOrder);
        return timeItems;
    }

    public List<TimeRange> getTimes() {
        return times;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * here.
     */
    public void setOptions(List<PersonOption> options) {
        this.options = options;
    }

    public void setChoices(List<CommentItemUnit> choices) {
        this.choices = choices;
    }

    public void setLocations(List<LocationItem> locations) {
        this.locations = locations;
    }

    public void setItems(List<PersonItem> items) {
        this.items = items;
    }

    public void setProjects(List<ProjectItem> projects) {
        this.projects = projects;
    }

    public void setGroups(List<StatusItemUnit> groups) {
        this.groups = groups;
    }

    public void setPersons(List<PersonEntry> persons) {
        this.persons = persons;
    }

    public void setTasks(List<TaskItem> tasks) {
        this.tasks = tasks;
    }

    public void setTimeItems(List<TimeItem> timeItems) {
        this.timeItems = timeItems;
    }

    public void setTimes(List<TimeRange> times) {
        this.times = times;
    }

    public PersonOption findOption(Integer id) {
        return findById(options, id);
    }

    public CommentItemUnit findChoice(Integer id) {
        return findById(choices, id);
    }

    public List<CommentItemUnit> selectChoices(List<Integer> selectionIds) {
        return selectSorted(choices, selectionIds);
    }

    public LocationItem findLocation(Integer id) {
        return findById(locations, id);
    }

    public List<LocationItem> selectLocations(List<Integer> selectionIds) {
        return selectSorted(locations, selectionIds);
    }

    public PersonItem findItem(Integer id) {
        return findById(items, id);
    }

    public List<PersonItem> selectItems(List<Integer> selectionIds) {
        return selectSorted(items, selectionIds);
    }

    public ProjectItem findProject(Integer id) {
        return findById(projects, id);
    }

    public List<ProjectItem> selectProjects(List<Integer> selectionIds) {
        return selectSorted(projects, selectionIds);
    }

    public StatusItemUnit findGroup(Integer id) {
        return findById(groups, id);
    }

    public List<StatusItemUnit> selectGroups(List<Integer> selectionIds) {
        return selectSorted(groups, selectionIds);
    }

    public PersonEntry findPerson(Integer id) {
        return findById(persons, id);
    }

    public TaskItem findTask(Integer id) {
        return findById(tasks, id);
    }

    public List<TaskItem> selectTasks(List<Integer> selectionIds) {
        return selectSorted(tasks, selectionIds);
    }

    public TimeRange findTime(Integer id) {
        return findById(times, id);
    }

    public List<TimeRange> selectTimes(List<Integer> selectionIds) {
        return selectSorted(times, selectionIds);
    }

    public TimeItem findTimeItem(Integer id) {
        return findById(timeItems, id);
    }

    public List<TimeItem> selectTimeItems(List<Integer> selectionIds) {
        return selectSorted(timeItems, selectionIds);
    }

    /**
     * Unlike the active filters, historic entries are not skipped here; only the holiday flag
     * decides.
     */
    public List<TimeItem> holidays() {
        List<TimeItem> result = new ArrayList<>();

        for (TimeItem ti: timeItems) {
            if (ti.isHoliday()) {
                result.add(ti);
            }
        }
        Collections.sort(result, TimeItem.bySortOrder);
        return result;
    }

    public List<LocationItem> getLocations() {
        return locations;
    }

    /**
     * Like activeProjects, keeps registry order without sorting.
     */
    public List<CommentItemUnit> availableChoices() {
        List<CommentItemUnit> result = new ArrayList<>();

        for (CommentItemUnit c: choices) {
            if (c.isHistoric()) {
                continue;
            }
            result.add(c);
        }
        return result;
    }

    public List<LocationItem> availableLocations() {
        List<LocationItem> result = new ArrayList<>();

        for (LocationItem loc: locations) {
            if (loc.getHistoric()) {
                continue;
            }
            result.add(loc);
        }
        Collections.sort(result, LocationItem.byOrder);
        return result;
    }

    public List<TimeItem> unpaidTimeItems() {
        List<TimeItem> result = new ArrayList<>();

        for (TimeItem ti: timeItems) {
            // && binds tighter than ||, so an item with hasNoId() true is always kept, even when
            // historic. A null isPositive() is rejected by the null check before unboxing. An item
            // with isPositive() false and not historic lands here.
            if (
                    !ti.getHistoric() && ti.isPositive() != null && !ti.isPositive() ||
                    ti.hasNoId()
                    ) {
                result.add(ti);
            }
        }
        Collections.sort(result, TimeItem.bySortOrder);
        return result;
    }

    public List<TimeItem> paidTimeItems() {
        List<TimeItem> result = new ArrayList<>();

        // Mirrors unpaidTimeItems with isPositive() true, so any item with hasNoId() true appears
        // in both lists, and an item whose isPositive() is null appears in neither unless it has
        // no id.
        for (TimeItem ti: timeItems) {
            if (
                    !ti.getHistoric() && ti.isPositive() != null && ti.isPositive() ||
                    ti.hasNoId()
            ) {
                result.add(ti);
            }
        }
        Collections.sort(result, TimeItem.bySortOrder);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, so a subclass instance never equals a registry.
        if (o == null || DimensionRegistry.class != o.getClass()) {
            return false;
        }

        DimensionRegistry that = (DimensionRegistry) o;

        // Each list is compared null-aware, element by element, in the same field order that
        // hashCode uses.
        if (locations != null ? !locations.equals(that.locations) : that.locations != null) {
            return false;
        }
        if (tasks != null ? !tasks.equals(that.tasks) : that.tasks != null) {
            return false;
        }
        if (timeItems != null ? !timeItems.equals(that.timeItems) : that.timeItems != null) {
            return false;
        }
        if (times != null ? !times.equals(that.times) : that.times != null) {
            return false;
        }
        if (choices != null ? !choices.equals(that.choices) : that.choices != null) {
            return false;
        }
        if (projects != null ? !projects.equals(that.projects) : that.projects != null) {
            return false;
        }
        if (persons != null ? !persons.equals(that.persons) : that.persons != null) {
            return false;
        }
        if (options != null ? !options.equals(that.options) : that.options != null) {
            return false;
        }
        if (items != null ? !items.equals(that.items) : that.items != null) {
            return false;
        }
        return groups != null ? groups.equals(that.groups) : that.groups == null;
    }

    @Override
    public int hashCode() {
        // Folds the ten lists with the 31 multiplier, treating null as 0. Because it covers the
        // same fields as equals, equal registries get equal hashes.
        int result = locations != null ? locations.hashCode() : 0;
        result = 31 * result + (tasks != null ? tasks.hashCode() : 0);
        result = 31 * result + (timeItems != null ? timeItems.hashCode() : 0);
        result = 31 * result + (times != null ? times.hashCode() : 0);
        result = 31 * result + (choices != null ? choices.hashCode() : 0);
        result = 31 * result + (projects != null ? projects.hashCode() : 0);
        result = 31 * result + (persons != null ? persons.hashCode() : 0);
        result = 31 * result + (options != null ? options.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (groups != null ? groups.hashCode() : 0);
        return result;
    }
}
