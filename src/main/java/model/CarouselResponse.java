package model;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paginated carousel or list endpoint: the items of the page and where it stands.
 * A null next marks the last page.
 */
public class CarouselResponse<T> {
    private Integer next;
    private Integer previous;
    private int count;
    private int total;
    private int page;
    @Json(name = "total_pages")
    private int totalPages;
    private int limit;
    private int offset;
    private List<T> results = new ArrayList<>();

    public Integer getNext() { return next; }

    public void setNext(Integer next) { this.next = next; }

    public Integer getPrevious() { return previous; }

    public void setPrevious(Integer previous) { this.previous = previous; }

    public int getCount() { return count; }

    public void setCount(int count) { this.count = count; }

    public int getTotal() { return total; }

    public void setTotal(int total) { this.total = total; }

    public int getPage() { return page; }

    public void setPage(int page) { this.page = page; }

    public int getTotalPages() { return totalPages; }

    public void setTotalPages(int totalPages) { this.totalPages = totalPages; }

    public int getLimit() { return limit; }

    public void setLimit(int limit) { this.limit = limit; }

    public int getOffset() { return offset; }

    public void setOffset(int offset) { this.offset = offset; }

    /** A missing results field reads as an empty page. */
    public List<T> getResults() { return results == null ? new ArrayList<>() : results; }

    public void setResults(List<T> results) { this.results = results; }
}
