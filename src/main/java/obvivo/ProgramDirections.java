package obvivo;

import navgraph.ProgramGraphDirections;

public abstract class ProgramDirections {
    /**
     * Builds the program graph's details action for the given URL.
     */
    public static ProgramGraphDirections.OpenProgramDetails navigate(String url) {
        return ProgramGraphDirections.programDetails(url);
    }
}
