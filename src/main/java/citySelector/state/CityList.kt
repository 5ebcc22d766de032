package citySelector.state

import model.ResultGroup

/** The sections of cities the city search answered, in the server's order. */
data class CityList(val sections: List<ResultGroup>)
